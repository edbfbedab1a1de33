/*
 * Supplies configuration values and small callback behaviours from one class that implements many
 * single-method interfaces. The eleven shared constants differ only in kind, and get switches on
 * kind to look up one flag each, with a key string and a default where the lookup takes them. The
 * other methods fill in tab titles and icons, log profile-install results, build a binder
 * interface, read package signatures, reset upload markers in the log table and log a skipped
 * crash event. No method changes instance state, so one constant can serve several callers at
 * once.
 */
package app.brivivan.ui;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.l4;
import com.google.android.gms.internal.measurement.n2_2;
import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.p2_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.u4;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import analytics.CrashEventLogger;
import app.torrifen.BinderInterfaceFactory;
import callbacks.Callback;
import callbacks.CallbackRunner;
import events.EventCallback;
import factory.ObjectFactory;
import hsdp.HsdpService;
import hsdp.HsdpServiceProxy;
import hsdp.HsdpServiceStub;
import logging.Logger2;
import net.ResponseListener;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import profiles.InstallResultListener;
import tabs.TabConfigurer;
import tabs.TabItem;
import tasks.Task;
import tasks.TaskContinuation;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;

/**
 * One instance serves many single-method callbacks; only get reads kind, and every other
 * method behaves the same for all eleven constants.
 */
public class FlagSupplier implements Scheduler, TabConfigurer, ObjectFactory, ResponseListener, CallbackRunner, InstallResultListener, EventCallback, TaskContinuation, BinderInterfaceFactory, CrashEventLogger {

    public static final FlagSupplier APP_INSTANCE_TTL;

    public static final FlagSupplier URI_AUTHORITY;

    public static final FlagSupplier EVENT_PARAMS;

    public static final FlagSupplier MIN_BOOT_DELAY;

    public static final FlagSupplier NOTIFY_DELAY;

    public static final FlagSupplier AUTH_FLAG;

    public static final FlagSupplier INT_FLAG;

    public static final FlagSupplier TRIGGER_FLAG;

    public static final FlagSupplier TRIGGER_URIS;

    public static final FlagSupplier MAX_EVENTS;

    public static final FlagSupplier DEFAULT_TRUE;
    /**
     * Selects the flag get returns; 0 to 9 have their own case, and 10 or any other value
     * falls to the default branch.
     */
    public final int kind;

    static {
        // Each constant's kind is its position in this list; DEFAULT_TRUE gets 10, which no case
        // in get matches, so it takes the default branch.
        APP_INSTANCE_TTL = new FlagSupplier(0);
        URI_AUTHORITY = new FlagSupplier(1);
        EVENT_PARAMS = new FlagSupplier(2);
        MIN_BOOT_DELAY = new FlagSupplier(3);
        NOTIFY_DELAY = new FlagSupplier(4);
        AUTH_FLAG = new FlagSupplier(5);
        INT_FLAG = new FlagSupplier(6);
        TRIGGER_FLAG = new FlagSupplier(7);
        TRIGGER_URIS = new FlagSupplier(8);
        MAX_EVENTS = new FlagSupplier(9);
        DEFAULT_TRUE = new FlagSupplier(10);
    }

    /**
     * The constructor stays public, so callers can make more instances; any kind outside 0 to 9
     * behaves like DEFAULT_TRUE in get.
     */
    public FlagSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Kinds 3, 4, 6 and 9 narrow a Long to int through longValue, so a value above
        // Integer.MAX_VALUE would wrap; the default 3000L in case 4, for example, comes back as
        // the int 3000.
        switch (kind) {
            case 0: {
                // Reading the registry makes sure all flags are initialised first.
                List flags = FlagRegistry.flags;
                ((n2_2) l2_2.b.get()).getClass();
                // Kind 0 returns the boxed Long as it is, without narrowing, unlike the other
                // numeric kinds.
                return (Long) n2_2.a.f(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
            }
            case 1: {
                List flags = FlagRegistry.flags;
                ((n2_2) l2_2.b.get()).getClass();
                return (String) n2_2.a.h(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();
            }
            case 2: {
                List flags = FlagRegistry.flags;
                ((n2_2) l2_2.b.get()).getClass();
                return (String) n2_2.a.h(13, "measurement.rb.attribution.event_params", "value|currency").get();
            }
            case 3: {
                List flags = FlagRegistry.flags;
                ((n2_2) l2_2.b.get()).getClass();
                // The default 90L becomes the int 90 after the cast when the lookup returns it
                // unchanged.
                return (int) ((Long) n2_2.a.f(55, 90L, "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
            }
            case 4: {
                List flags = FlagRegistry.flags;
                ((n2_2) l2_2.b.get()).getClass();
                return (int) ((Long) n2_2.a.f(30, 3000L, "measurement.rb.attribution.notify_app_delay_millis").get()).longValue();
            }
            case 5: {
                List flags = FlagRegistry.flags;
                ((j3_2) (i3_2) h3_2.b.a.get()).getClass();
                return (Boolean) j3_2.a.get();
            }
            case 6: {
                List flags = FlagRegistry.flags;
                ((q2_2) (p2_2) o2_2.b.a.get()).getClass();
                return (int) ((Long) q2_2.a.get()).longValue();
            }
            case 7: {
                List flags = FlagRegistry.flags;
                ((u4) (t4_2) s4_2.b.a.get()).getClass();
                return (Boolean) u4.a.get();
            }
            case 8: {
                List flags = FlagRegistry.flags;
                ((c4_2) a4_2.b.get()).getClass();
                return (Boolean) c4_2.a.b(4, "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once", true).get();
            }
            case 9: {
                List flags = FlagRegistry.flags;
                ((n2_2) l2_2.b.get()).getClass();
                return (int) ((Long) n2_2.a.f(71, 100000L, "measurement.upload.max_events_per_day").get()).longValue();
            }
            default: {
                ((l4) (k4_2) j4_2.b.a.get()).getClass();
                boolean booleanValue = (Boolean) l4.a.get();
                return new Boolean(booleanValue);
            }
        }
    }

    @Override
    public void runCallback(Callback callback) {
        // Runs the callback at once on the calling thread; nothing is queued.
        callback.b();
    }

    @Override
    public Object asHsdpInterface(IBinder iBinder) {
        int i = HsdpServiceStub.marker;
        // A null binder gives null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        // When the binder lives in this process and already implements HsdpService, that object is
        // returned; any other binder is wrapped in a new HsdpServiceProxy built with the same
        // descriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
        if (queryLocalInterface instanceof HsdpService) {
            return (HsdpService) queryLocalInterface;
        }
        return new HsdpServiceProxy(iBinder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 4);
    }

    @Override
    public Object createList() {
        // Each call returns a new, empty, mutable ArrayList, so callers never share one list.
        return new ArrayList();
    }

    @Override
    public void applyTabItem(TabItem tab, int position) {
        // Only positions 0 to 4 set a title and icon; any other position leaves the tab as it was.
        switch (position) {
            case 0:
                tab.setTitle(R.string.Setings);
                tab.setIcon(R.drawable.ic_baseline_settings_24);
                break;
            case 1:
                tab.setTitle(R.string.Tab_title_6);
                tab.setIcon(R.drawable.ic_baseline_search_24);
                break;
            case 2:
                tab.setTitle(R.string.Tab_title_2);
                tab.setIcon(R.drawable.ic_baseline_list_24);
                break;
            case 3:
                tab.setTitle(R.string.Tab_title_7);
                tab.setIcon(R.drawable.ic_premium_star);
                break;
            case 4:
                tab.setTitle(R.string.Tab_title_4);
                tab.setIcon(R.drawable.ic_baseline_cached_24);
                break;
        }
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The callback is ignored; onIdle has no effect.
     */
    @Override
    public void onIdle(Callback callback) {
    }

    @Override
    public void logInstallResult(int resultCode, Object obj) {
        String str;
        // Code 9 and every unlisted code map to an empty message.
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors with obj cast to Throwable, so for these
        // codes obj must be a Throwable or null, or the cast throws ClassCastException; for code
        // 3, for example, "RESULT_UNSUPPORTED_ART_VERSION" goes to the debug log and obj is not
        // read.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public Task onSuccess(Object obj) {
        // The cast accepts only null or a Void, so any other argument throws ClassCastException.
        Void unused = (Void) obj;
        Boolean bool = Boolean.TRUE;
        // The task is built from Boolean.TRUE whatever the input was.
        return com.bumptech.glide.e_2.taskFromResult(bool);
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES; getPackageInfo throws NameNotFoundException when no
        // package of that name is installed.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public void markLogsUploaded(Object jSONObject) {
        // A non-JSONObject argument throws ClassCastException here, before the table is touched.
        JSONObject json = (JSONObject) jSONObject;
        // This call throws NullPointerException when MainActivity.blacklistDatabase is null, so
        // the update below needs that field set first.
        MainActivity.blacklistDatabase.getClass();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("toUpload", 0);
        try {
            // A null where clause updates every row of LogTable, setting toUpload to 0 on all of
            // them.
            BlacklistDatabase.database.update("LogTable", contentvalues, null, null);
        } catch (Exception e) {
            // Failures from the update are caught and logged, so the method returns normally.
            Logger2.logException(e, new StringBuilder("Exception getMakes: "), "fitxer");
        }
        final AnalysisEngine instancia = AnalysisEngine.instance;
    }

    @Override
    public void logSkippedCrashEvent(Bundle params) {
        // Nothing is written unless debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
}
