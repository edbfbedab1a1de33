/*
 * Hosts the app's main screen and coordinates its startup, permission, billing and reminder work.
 * onCreate snapshots and switches off the blocking switches when permissions are missing, migrates
 * wildcard patterns, sets up edge-to-edge, and routes the launch intent through onNewIntent.
 * onStart and onResume then schedule workers, restore switches, log protection state, reconnect
 * billing and call continueStartupFlow. continueStartupFlow raises at most one permission or role
 * prompt per pass, and the callbacks (onActivityResult, onRequestPermissionsResult) feed back into
 * it. Static fields hold shared state (prefs, analytics, remoteConfig, database, fragments) that
 * other screens read, so onCreate must run before the static helpers that use them.
 */
package obvovia.brivivan;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import daltetro.rateme.RatingDialogBuilder;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.TwoStatePreference;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.device.DeviceInfo;
import app.support.ActionClickListener;
import app.ui.Commercial400ModeListener;
import app.ui.InterstitialAdCallback;
import app.ui.MainPagerAdapter;
import app.ui.StartupTask;

import rating.RateHelper;

import unnamed.ActivityRunnable;
import unnamed.AdLoader;
import unnamed.AnalysisEngine;
import unnamed.AnalyticsLogger;
import unnamed.CompositeHandler;
import unnamed.AppUtils;
import unnamed.BackgroundTasks;
import unnamed.BillingClient;
import unnamed.BillingManager;
import unnamed.BlacklistDatabase;
import unnamed.BlockDialogClickListener;
import unnamed.BlockingPermissions;
import unnamed.CancelClickListener;
import unnamed.ConsentValues;
import unnamed.AdUtils;
import unnamed.CrashReporter;
import unnamed.CtaDialog;
import unnamed.DialogBuilder;
import unnamed.DialogDismissListener;
import unnamed.DialogParams;
import unnamed.EmptyProvider;
import unnamed.FlowFinishedListener;
import unnamed.FollowupRunnable;
import unnamed.HostActivity;
import unnamed.InsetsListener;
import unnamed.LogUtils;
import unnamed.LookupFragment;
import unnamed.MultiTaskCallback;
import unnamed.NumberListFragment;
import unnamed.ObjectWrapper;
import unnamed.PermissionCatalog;
import unnamed.PermissionHelper;
import unnamed.PreferencesHelper;
import unnamed.RateParamsListener;
import unnamed.RateParamsRequest;
import unnamed.RemoteConfig;
import unnamed.ReminderSpec;
import unnamed.RoleIntentFactory;
import unnamed.RoleHelper;
import unnamed.SettingsDialogListener;
import unnamed.SettingsFragment;
import unnamed.SmsDialogClickListener;
import unnamed.StartupHelper;
import unnamed.Task2;
import unnamed.TypedDispatcher;
import unnamed.UiHelper;

/**
 * Most state lives in static fields so fragments, listeners and runnables can reach it without an
 * activity reference. Many methods assume onCreate has already filled prefs, analytics and
 * appContext. Notification extras are turned into BaseFragment.pendingTab values, which the tab
 * host reads later; whichever route runs last decides the tab.
 */
public class MainActivity extends HostActivity implements FlowFinishedListener, app.ui.SpamFragment {
    /**
     * Filled from the "blockNumber" extra when a notification opens the AddManually route; the
     * suggested-number screen picks it up from here.
     */
    public static String pendingBlockNumber;
    /**
     * Cleared by the AddManually route; suggestedNumberPending, not this flag, marks that a
     * suggestion is waiting.
     */
    public static boolean openSuggestedNumber;
    public static int whitelistSublist;
    /**
     * Starts as the application context in onCreate and is later replaced by the activity itself,
     * so code that runs after onCreate gets the activity. showRateDialog and the rate-preference
     * lookups dereference it without a null check.
     */
    public static Context appContext;
    /**
     * Reset to false on each onCreate and set to true only by the AddManually notification route.
     */
    public static boolean suggestedNumberPending;
    /**
     * Mirrors the "deniedPermisionCount" preference. It is loaded in onCreate and incremented and
     * committed whenever request code 1 comes back with blocking permissions still missing.
     */
    public static int deniedPermissionCount;
    /**
     * One counter shared by every contacts request (codes 3, 6, 7 and 10) and stored as
     * "deniedContactPermisionCount". Codes 6, 7 and 10 show the settings dialog only once it
     * reaches 2 on API 30 and later.
     */
    public static int deniedContactPermissionCount;
    /**
     * Set to true only after hasOverlayPermission succeeds, either in continueStartupFlow or after
     * result code 1234. Nothing in this class sets it back to false.
     */
    public static boolean overlayGranted;
    public static AnalysisEngine billingManager;
    public static String pendingExtra;
    public static String suspiciousNumber;
    /**
     * Set when a notification opens the activity and cleared in onStop. While it is true, onStart
     * skips the interstitial ad and the rate prompt.
     */
    public static boolean fromNotification;
    public static boolean pendingRefresh;
    public static FirebaseAnalytics analytics;
    public static RemoteConfig remoteConfig;
    public static String pendingValue;
    public static String pendingLabel;
    /**
     * The two public list flags below are left for other screens; this class does not read them.
     */
    public static boolean listsLoaded;
    public static boolean listsChanged;
    /**
     * Created in onCreate with the application context, before the wildcard migration reloads
     * lists through the static BlacklistDatabase calls.
     */
    public static BlacklistDatabase blacklistDatabase;
    /**
     * Read in onResume. Unless it is true and the billing client reports support, onResume starts
     * a new billing connection.
     */
    public static boolean billingReady;
    /**
     * Points at the same named preferences file that onCreate reads as sharedPref.
     * markFirstRunDone, requestCallScreeningRole, showRateDialog and the permission handlers use
     * it without a null check, so they must not run before onCreate.
     */
    public static SharedPreferences prefs;
    /**
     * The number that request code 9 inserts into list 2.
     */
    public static String selectedNumber;
    public static String spamNumber;
    /**
     * Set when a community spam list download fails and cleared once a download has been applied.
     */
    public static boolean coopFetchFailed;
    /**
     * Receives forwarded activity results with request code 1, which is the code of the contact
     * picker started by permission code 3.
     */
    public static NumberListFragment listFragment;
    /**
     * Several permission results call findPreference on it directly, so it must be set before SMS,
     * contacts or notification results arrive.
     */
    public static SettingsFragment preferenceScreen;
    /**
     * Obtained again on every onResume and torn down in onDestroy, where its handler, reconnect
     * state and the static client caches are cleared.
     */
    public static BillingManager rateController;
    public static String pendingName;
    /**
     * The number picked in the call log that the lookup tab searches next (set by the call-log row
     * tap, read and cleared by the lookup screen).
     */
    public static String unusedStringOne;
    /**
     * Time-range editing shared by TimeRangeList and GetBlockingTimeDate: the number whose ranges
     * are edited, the name of the range being edited, whether an existing range (not a new one) is
     * being edited, and whether the editor is open.
     */
    public static String timeRangeTarget;
    public static String editingTimeRangeName;
    public static boolean editingTimeRange;
    public static boolean timeRangeEditorOpen;
    /**
     * Billing state flags set by BillingManager and its callbacks: a connection is being started,
     * a purchase is being handled, purchases are being queried.
     */
    public static boolean billingStarting;
    public static boolean billingQueryInProgress;
    /**
     * When true the settings screen keeps the community list and the spam alert off. Nothing in
     * this version sets it.
     */
    public static boolean spamServicesDisabled;

    public SharedPreferences rateThisAppPrefs;
    public ObjectWrapper updateCallback;
    /**
     * One dialog slot shared by showMissingPermissionsDialog and showGoToSettingsDialog. Each
     * dismisses the previous dialog before storing a new one, so only one of them is on screen at
     * a time.
     */
    public CtaDialog settingsDialog;
    public ObjectWrapper connectionListener;
    /**
     * The single delayed runnable tracked on rateHandler. Anything already queued is removed
     * before a replacement is posted, and onStop cancels it.
     */
    public Runnable pendingRateRunnable;
    /**
     * Set to true when the call screening role request is launched. While it is true, only forced
     * calls to requestCallScreeningRole can ask again, which keeps startup from stacking role
     * dialogs.
     */
    public boolean callScreeningRolePending = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes sure ActivityRunnable(11) is posted once per instance, whichever of onCreate or
     * onStart reaches it first.
     */
    public boolean startupTasksDone = false;
    /**
     * Set in onStop and consumed in onResume, so purchases are queried again only after the
     * activity has actually been stopped.
     */
    public boolean wasStopped = false;
    /**
     * Starts false and is cleared when trial onboarding is pending. continueStartupFlow does
     * nothing while it is false.
     */
    public boolean canRequestPermissions = false;
    public volatile boolean busy = false;
    public boolean dialogPending = false;
    /**
     * True while trial onboarding from the onboarding flow is still owed. It is saved across
     * recreation under "pendingTrialFromOnboarding" and cleared by onFlowFinished.
     */
    public boolean pendingTrialOnboarding = false;
    /**
     * Blocks continueStartupFlow until the billing or trial flow finishes. It is saved as
     * "permissionsDeferredForBilling" and cleared in onFlowFinished.
     */
    public boolean permissionsDeferred = false;
    public int retryCount = 0;
    /**
     * Created during field initialisation without a looper argument, so it is bound to the thread
     * that builds the activity. It carries only the delayed rate and startup actions.
     */
    public final Handler rateHandler = new Handler();
    public boolean rateDialogShown = false;

    /**
     * Reports whether the app may draw over other apps. It tries three checks in turn and stops at
     * the first one that gives a definite answer, because the first check can report false even
     * when drawing is allowed.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Settings.canDrawOverlays(context)) return true;

        // canDrawOverlays() puede dar falso: se consulta el app-op y, si no, se prueba
        // a añadir una vista de tipo overlay.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
        if (appOps != null) {
            try {
                // Mode 0 counts as allowed. When checkOp returns normally its answer is final, so
                // the window probe runs only when AppOpsManager is missing or checkOp throws.
                return appOps.checkOp("android:system_alert_window", Binder.getCallingUid(),
                        context.getPackageName()) == 0;
            } catch (Exception ignored) {
            }
        }
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                View view = new View(context);
                // A zero-size overlay that cannot be touched or focused. addView throws when the
                // permission is absent; the catch below turns that into false.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        0, 0,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                view.setLayoutParams(params);
                wm.addView(view, params);
                // The probe view is removed at once, so a successful test leaves nothing on
                // screen.
                wm.removeView(view);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Runs its work only when remoteConfig is still null. onCreate calls it twice, and the second
     * call returns without doing anything.
     */
    public static void initRemoteConfig() {
        if (MainActivity.remoteConfig == null) {
            MainActivity.remoteConfig = RemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            if (3600L < 0L) {
                throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ")
                        .append(3600L).append(" is an invalid argument").toString());
            }
            builder.setMinimumFetchIntervalInSeconds(3600L);
            // The settings carry the builder's timeout and the 3600 minimum interval; they are
            // applied asynchronously, so the call returns before the settings take effect.
            FirebaseRemoteConfigSettings settings = builder.build();
            MainActivity.remoteConfig.setConfigSettingsAsync(settings);

            // Valores por defecto leídos de res/xml/remote_config_defaults.
            RemoteConfig defaultsConfig = MainActivity.remoteConfig;
            Context context = AppBS.appContext;
            HashMap<String, String> map = new HashMap<>();
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                    int eventType = xml.getEventType();
                    String tag = null;
                    String key = null;
                    String value = null;
                    // Walks the defaults XML as a pull stream. A start tag remembers the tag name,
                    // text inside key or value is captured, and the end of an entry stores the
                    // pair. For example, an entry with key A and value B puts A→B into the map,
                    // while an entry without a value logs a warning and is dropped.
                    for (; eventType != 1; eventType = xml.next()) {
                        if (eventType == 2) {
                            tag = xml.getName();
                        } else if (eventType == 3) {
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    map.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                // Key and value are cleared after each entry so a missing tag in
                                // the next entry cannot reuse the previous entry's text.
                                key = null;
                                value = null;
                            }
                            // The tag name is cleared on every end tag, so whitespace text between
                            // elements is not taken as a key or value.
                            tag = null;
                        } else if (eventType == 4 && tag != null) {
                            int hashCode = tag.hashCode();
                            // The hash test picks a branch and the equals call confirms the exact
                            // tag name. Text under any other tag falls through to the warning
                            // below.
                            if (hashCode != 106079) {
                                if (hashCode == 111972721 && tag.equals("value")) {
                                    value = xml.getText();
                                    continue;
                                }
                            } else if (tag.equals("key")) {
                                key = xml.getText();
                                continue;
                            }
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // Entries parsed before the error stay in the map and still become defaults.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }
            // The defaults are handed to the config, which stores them asynchronously.
            defaultsConfig.setDefaultsAsync(map);
        }
    }

    /**
     * Sends analytics only when the protection state changes. "Armed" means the app can block
     * calls, because it holds the screening role or ANSWER_PHONE_CALLS is granted, and the number
     * cache is non-empty. The stored "protection_armed_logged" flag stops repeated events on later
     * resumes. Any Throwable is swallowed so onResume is never interrupted.
     */
    public static void logProtectionState(MainActivity activity) {
        try {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(PreferencesHelper.getPrefsName(activity), Context.MODE_PRIVATE);
            boolean armedLogged = sharedPreferences.getBoolean("protection_armed_logged", false);
            boolean canBlock = BSCallScreeningService.isScreeningRoleHeld(activity)
                    || PermissionHelper.checkPermission(activity, "android.permission.ANSWER_PHONE_CALLS") == PackageManager.PERMISSION_GRANTED;
            ConcurrentHashMap numbers = BlacklistDatabase.blockedNumbers;
            int numberCount;
            if (numbers == null) {
                numberCount = 0;
            } else {
                numberCount = numbers.size();
            }
            // Solo se registran las transiciones entre protegido y no protegido.
            if (canBlock && numberCount > 0) {
                if (!armedLogged) {
                    Bundle bundle = new Bundle();
                    // Buckets the list size. For example, 250 numbers gives "1-1k", 1000 gives
                    // "1k-10k" and 12000 gives ">10k".
                    bundle.putString("numbers_bucket",
                            numberCount <= 0 ? "0" : numberCount < 1000 ? "1-1k" : numberCount < 10000 ? "1k-10k" : ">10k");
                    bundle.putString("country", DeviceInfo.getInstance(activity).getCountryCode());
                    if (analytics == null) {
                        analytics = FirebaseAnalytics.getInstance(activity);
                    }
                    analytics.logEvent("PROTECTION_ARMED", bundle);
                    sharedPreferences.edit().putBoolean("protection_armed_logged", true).apply();
                }
            } else if (armedLogged) {
                Bundle bundle = new Bundle();
                // When the app has lost blocking ability and the list is also empty,
                // "role_revoked" is reported because that check comes first.
                bundle.putString("reason", !canBlock ? "role_revoked" : "list_empty");
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(activity);
                }
                analytics.logEvent("PROTECTION_LOST", bundle);
                sharedPreferences.edit().putBoolean("protection_armed_logged", false).apply();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes only when the flag is still true. commit is synchronous, so the flag is on disk
     * before the caller continues.
     */
    public static void markFirstRunDone() {
        if (prefs.getBoolean("isfirstrun", true)) {
            prefs.edit().putBoolean("isfirstrun", false).commit();
        }
    }

    /**
     * Shows the SMS permission notice only on a live activity. The Boolean parameters are unboxed,
     * so passing null throws. The preference is unchecked even when showing the dialog fails, as
     * long as no exception escapes the show call.
     */
    public static void showSmsPermissionDialog(HostActivity activity, Boolean finishOnAccept, Boolean uncheckPreference) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            DialogBuilder smsBuilder = new DialogBuilder(activity);
            smsBuilder.setMessage(R.string.PermissionSMS);
            smsBuilder.setNegativeButton(R.string.CookieAcceptanceOK, new SmsDialogClickListener(finishOnAccept, activity, (byte) 1));
            try {
                smsBuilder.show();
            } catch (WindowManager.BadTokenException ignored) {
            } catch (RuntimeException e) {
                Log.e("MainActivity", "Error al mostrar smsBuilder", e);
            }
            if (uncheckPreference) {
                ((CheckBoxPreference) preferenceScreen.findPreference("Enviar_missatge")).setChecked(false);
            }
        }
    }

    /**
     * Asked by the list screen before the block list is managed while blocking is not fully set
     * up: the missing-permissions dialog when a blocking permission is missing, otherwise the
     * call-screening role request.
     */
    public final void showBlacklistManagementConsent() {
        if (!BlockingPermissions.allGranted(this)) {
            showMissingPermissionsDialog();
        } else {
            openSettingsIfRoleUnavailable();
        }
    }

    public final void openAppSettingsSafely() {
        try {
            openAppSettings();
        } catch (Exception e) {
            Log.e("MainActivity", "no se pudo abrir los ajustes de la app", e);
            UiHelper.withActivity(this);
            UiHelper.showToast(getString(R.string.CallScreeningRoleOpenSettingsFailed));
        }
    }

    /**
     * Acts only on API 33 and later while notifications are not granted. When the system does not
     * want a rationale, the permission is requested directly with code 12, which is handled in
     * onRequestPermissionsResult. Otherwise an explanation dialog is shown whose Next button goes
     * through SettingsDialogListener.
     */
    public final void requestNotificationPermission() {
        if (!isFinishing() && !isDestroyed() && Build.VERSION.SDK_INT >= 33
                && PermissionHelper.checkPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                try {
                    PermissionHelper.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                } catch (RuntimeException e) {
                    Log.e("MainActivity", "Error al pedir permisos de notificaciones", e);
                }
                return;
            }
            DialogBuilder builder = new DialogBuilder(this, R.style.RoundedBorderAlertDialog);
            builder.setTitle(R.string.Notification_Title);
            builder.setMessage(R.string.Notification_Blocked);
            builder.setPositiveButton(R.string.next, new SettingsDialogListener(this, (byte) 0));
            builder.setNeutralButton(R.string.No, new DialogDismissListener(this));
            try {
                builder.show();
            } catch (WindowManager.BadTokenException ignored) {
            } catch (RuntimeException e) {
                Log.e("MainActivity", "Error al mostrar builder", e);
            }
        }
    }

    /**
     * Lists the missing blocking permissions by group label and offers either to ask again in the
     * app or to open settings. The choice depends on "permisosDelBloqueoYaPedidos", which the code
     * 1 result handler writes.
     */
    public final void showMissingPermissionsDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ArrayList missing = PermissionCatalog.missingPermissions(getPermissionStates());
        if (missing.isEmpty()) {
            return;
        }
        boolean alreadyAsked = getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE)
                .getBoolean("permisosDelBloqueoYaPedidos", false);
        boolean empty = missing.isEmpty();
        PermisosDelBloqueo.Camino pedirEnLaApp = PermisosDelBloqueo.Camino.PEDIR_EN_LA_APP;
        // The list is known to be non-empty here, so askInApp is true exactly when the stored flag
        // is false. For example, once the user has refused without a rationale, the flag is true
        // and the dialog points to settings instead.
        boolean askInApp = (empty ? PermisosDelBloqueo.Camino.NINGUNO
                : alreadyAsked ? PermisosDelBloqueo.Camino.LLEVAR_A_AJUSTES : pedirEnLaApp) == pedirEnLaApp;

        // Nombres legibles de los grupos de permisos que faltan.
        StringBuilder labels = new StringBuilder();
        PackageManager packageManager = getPackageManager();
        // A LinkedHashSet removes duplicates and keeps first-seen order. CALL_PHONE and
        // READ_PHONE_STATE both map to the PHONE group, so they produce one label. Permissions
        // outside these four add no label.
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        int size = missing.size();
        int i = 0;
        while (i < size) {
            String permission = (String) missing.get(i);
            i++;
            String group = null;
            if ("android.permission.READ_CALL_LOG".equals(permission)) {
                group = "android.permission-group.CALL_LOG";
            } else if ("android.permission.CALL_PHONE".equals(permission)
                    || "android.permission.READ_PHONE_STATE".equals(permission)
                    || "android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                group = "android.permission-group.PHONE";
            }
            if (group != null) {
                groups.add(group);
            }
        }
        ArrayList<String> groupList = new ArrayList<>(groups);
        int groupCount = groupList.size();
        int g = 0;
        while (g < groupCount) {
            String group = groupList.get(g);
            g++;
            String label;
            try {
                // Labels come from the system's permission group info. Lookup failures and blank
                // labels are skipped instead of aborting the dialog.
                CharSequence sequence = packageManager.getPermissionGroupInfo(group, 0).loadLabel(packageManager);
                if (sequence != null) {
                    label = sequence.toString().trim();
                } else {
                    label = null;
                }
            } catch (Exception e) {
                label = null;
            }
            if (label != null && !label.isEmpty()) {
                if (labels.length() > 0) {
                    labels.append(", ");
                }
                labels.append(label);
            }
        }
        String labelText = labels.toString();
        // When no label could be resolved, a generic go-to-settings message is used instead of the
        // formatted list.
        String message = labelText.isEmpty() ? getString(R.string.PermissionPhoneGoToSettings)
                : getString(askInApp ? R.string.PermisosQueFaltan : R.string.PermisosQueFaltanEnAjustes, labelText);
        DialogBuilder builder = new DialogBuilder(this, R.style.RoundedBorderAlertDialog);
        DialogParams params = builder.params;
        params.message = message;
        params.iconId = R.mipmap.ic_launcher;
        builder.setTitle(R.string.PermisosQueFaltanTitulo);
        params.cancelable = true;
        CtaDialog previous = this.settingsDialog;
        if (previous != null) {
            try {
                previous.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
        // The listener receives askInApp and the missing list, so pressing the button acts on the
        // same decision shown in the dialog.
        builder.setPositiveButton(askInApp ? R.string.PermisosQueFaltanConceder : R.string.goToPreferences,
                new BlockDialogClickListener(this, askInApp, missing));
        builder.setNegativeButton(R.string.ButtonCancelMarket, new CancelClickListener((byte) 9));
        CtaDialog dialog = this.settingsDialog = builder.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalArgumentException ignored) {
        } catch (RuntimeException e) {
            Log.e("MainActivity", "Error al mostrar goToSettingsDialog", e);
        }
    }

    // Devuelve los interruptores que se apagaron por falta de permisos.
    public final void restoreDisabledSwitches() {
        SharedPreferences sharedPreferences = getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE);
        String stored = sharedPreferences.getString("interruptoresApagadosPorPermisos", "");
        ArrayList<String> keys = new ArrayList<>();
        List<String> toRestore = keys;
        // Parses the stored comma list, trims each entry and keeps only keys that appear among the
        // first six switchKeys, without duplicates. For example, "x, x,unknown" becomes [x] when x
        // is a known switch.
        if (stored != null && !stored.trim().isEmpty()) {
            String[] parts = stored.split(",");
            for (String part : parts) {
                String key = part.trim();
                String[] switchKeys = PermissionCatalog.switchKeys;
                for (int i = 0; i < 6; i++) {
                    if (switchKeys[i].equals(key) && !keys.contains(key)) {
                        keys.add(key);
                    }
                }
            }
            toRestore = Collections.unmodifiableList(toRestore);
        }
        // An empty or all-unknown list still removes the stored marker, so stale text does not
        // stay behind.
        if (toRestore.isEmpty()) {
            if (sharedPreferences.contains("interruptoresApagadosPorPermisos")) {
                sharedPreferences.edit().remove("interruptoresApagadosPorPermisos").apply();
            }
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (String key : toRestore) {
                // The switches are turned back on and the marker is removed in the same edit, so a
                // later call cannot restore them twice.
                editor.putBoolean(key, true);
            }
            editor.remove("interruptoresApagadosPorPermisos").apply();
            SettingsFragment settings = MainActivity.preferenceScreen;
            if (settings != null) {
                try {
                    // The settings screen, if it exists, reloads its switches so the UI matches
                    // the preferences just written.
                    settings.refreshSwitches();
                } catch (Exception ignored) {
                }
            }
            try {
                UiHelper.withActivity(this);
                UiHelper.showToast(getString(R.string.PermisosRecuperados));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts a remote config fetch-and-activate whose completion listener is tied to this
     * activity's lifecycle: it is dispatched on the main thread and dropped when the activity
     * stops.
     */
    public final void registerTaskOnStop() {
        Task2 fetchTask = remoteConfig.fetchAndActivate();
        TypedDispatcher stopDispatcher = new TypedDispatcher(this, (byte) 16);
        fetchTask.addOnCompleteListener(this, stopDispatcher);
    }

    /**
     * Opens the system app-details page for this package. startActivity throws when no activity
     * can handle the intent, so callers wrap this in try/catch.
     */
    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Maps each of the first four required permissions to whether it is granted. A check that
     * throws counts as not granted, so the map always has an entry for each of the four.
     */
    public final HashMap getPermissionStates() {
        HashMap<String, Boolean> states = new HashMap<>();
        String[] required = PermissionCatalog.requiredPermissions;
        for (int i = 0; i < 4; i++) {
            String permission = required[i];
            boolean granted;
            try {
                granted = PermissionHelper.checkPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                granted = false;
            }
            states.put(permission, granted);
        }
        return states;
    }

    /**
     * The progress dialog lives in UiHelper's static field and is reused. Its message is set only
     * when the dialog is first created, so a reused dialog keeps its old text. The request
     * callback receives showProgress and followUp together with uiHelper.
     */
    public final void runRequest(String key, boolean showProgress, String progressMessage, boolean followUp) {
        AdRequest.Builder paramsBuilder = new AdRequest.Builder();
        AdRequest requestParams = paramsBuilder.build();
        UiHelper uiHelper = UiHelper.withActivity(this);
        if (showProgress) {
            Activity activity = UiHelper.currentActivity;
            if (activity != null && !activity.isFinishing() && !UiHelper.currentActivity.isDestroyed()) {
                try {
                    Dialog dialog = UiHelper.progressDialog;
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        UiHelper.progressDialog = new ProgressDialog(UiHelper.currentActivity);
                        UiHelper.progressDialog.setMessage(progressMessage);
                        UiHelper.progressDialog.setIndeterminate(true);
                        UiHelper.progressDialog.show();
                    }
                } catch (WindowManager.BadTokenException ignored) {
                }
            }
        }
        InterstitialAd.load(this, key, requestParams, new InterstitialAdCallback(this, showProgress, uiHelper, followUp));
        if (followUp) {
            // A zero delay still posts FollowupRunnable to the main looper, so it runs after the
            // current message, not inside this call.
            scheduleFollowup(0L);
        }
    }

    /**
     * Asks for the call screening role on API 29 and later while the role is not held, and only
     * when forced or when no request is pending and fewer than two denials are stored. For
     * example, after two denials only forced callers ask again. Returns true only when the request
     * activity was started; its result arrives as code 1357.
     */
    public final boolean requestCallScreeningRole(boolean force) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !BSCallScreeningService.isScreeningRoleHeld(this)
                && (force || !callScreeningRolePending && prefs.getInt("callScreeningRoleDeniedCount", 0) < 2)) {
            try {
                RoleManager roleManager = this.getSystemService(RoleManager.class);
                if (roleManager != null && RoleHelper.isRoleAvailable(roleManager)) {
                    callScreeningRolePending = true;
                    startActivityForResult(RoleIntentFactory.createRequestRoleIntent(roleManager), 1357);
                    return true;
                }
            } catch (Exception e) {
                Log.e("MainActivity", "createRequestRoleIntent failed", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Runs ordered startup gates and returns after the first one that needs the user, so each pass
     * raises at most one prompt. onResume and the results of code 1357 and request code 1 call it
     * again to continue. It requires requests to be allowed and not deferred, premium or finished
     * onboarding, all blocking permissions, notifications on API 33 and later, and then the
     * screening role. When all of these pass, it records overlay permission and marks the first
     * run as done.
     */
    public final void continueStartupFlow() {
        if (!canRequestPermissions || permissionsDeferred) {
            return;
        }

        SharedPreferences settingsPrefs = this.getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE);

        if (!AdUtils.isPremium(this) && !settingsPrefs.getBoolean("onboarding_completed", false)) {
            return;
        }

        if (!BlockingPermissions.allGranted(this)) {
            // Missing blocking permissions are not requested here; DelayedAction(0) runs again
            // after 3000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new StartupTask(this, 0),
                    3000
            );
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && PermissionHelper.checkPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            requestNotificationPermission();
            return;
        }

        if (requestCallScreeningRole(false)) {
            return;
        }

        if (hasOverlayPermission(this)) {
            overlayGranted = true;
        }
        markFirstRunDone();
    }

    /**
     * Records which network was tapped and opens the profile. Instagram is checked first,
     * "musically" or "tiktok" map to tiktok, "youtube" keeps youtube, and anything else is
     * "other". Analytics errors, including a null package name, are swallowed so the link still
     * opens.
     */
    public final void openSocialProfile(String packageName, String url, String surface) {
        try {
            if (analytics != null) {
                Bundle bundle = new Bundle();
                String network = "youtube";
                if (packageName.contains("instagram")) {
                    network = "instagram";
                } else if (!packageName.contains("musically") && !packageName.contains("tiktok")) {
                    if (!packageName.contains("youtube")) {
                        network = "other";
                    }
                } else {
                    network = "tiktok";
                }
                bundle.putString("network", network);
                bundle.putString("surface", surface);
                analytics.logEvent("SOCIAL_FOLLOW_TAPPED", bundle);
            }
        } catch (Exception ignored) {
        }
        // Primero en la app de la red social; si no está, en cualquier navegador.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setPackage(packageName);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Forces a role request and falls back to the app settings page when the request could not be
     * launched, for example because the role is unavailable or creating the request threw.
     */
    public final void openSettingsIfRoleUnavailable() {
        if (Build.VERSION.SDK_INT >= 29 && !BSCallScreeningService.isScreeningRoleHeld(this) && !requestCallScreeningRole(true)) {
            try {
                openAppSettings();
            } catch (Exception e) {
                Log.e("MainActivity", "no se pudo abrir los ajustes de la app", e);
                UiHelper.withActivity(this);
                UiHelper.showToast(getString(R.string.CallScreeningRoleOpenSettingsFailed));
            }
        }
    }

    /**
     * Builds the rating dialog from the "sessions" and "blockings" counters plus the source and
     * forced flags, with colours resolved through appContext. Any exception, including one from
     * showing the fragment, returns false, so callers can tell whether a dialog appeared.
     */
    public final boolean showRateDialog(String source, boolean forced) {
        int sessions = prefs.getInt("sessions", 0);
        int blockings = prefs.getInt("blockings", 0);
        try {
            RatingDialogBuilder rateBuilder = new RatingDialogBuilder(this, getPackageName(), getString(R.string.app_name), sessions, blockings, source, forced);
            rateBuilder.iconSize = appContext.getColor(R.color.onboarding_text_dark);
            rateBuilder.iconTint = appContext.getColor(R.color.onboarding_text_dark);
            rateBuilder.dialogTitleColor = appContext.getColor(R.color.onboarding_surface);
            rateBuilder.headerTextColor = appContext.getColor(R.color.onboarding_text_dark);
            rateBuilder.dialogColor = appContext.getColor(R.color.onboarding_background);
            rateBuilder.textColor = appContext.getColor(R.color.onboarding_text_body);
            rateBuilder.feedbackByEmailEnabled = true;
            rateBuilder.feedbackEmail = "support_android@contact.example";
            rateBuilder.iconResId = R.mipmap.ic_launcher;
            rateBuilder.showIcon = true;
            rateBuilder.dividerColor = appContext.getColor(R.color.onboarding_text_dark);
            rateBuilder.buttonBgColor = appContext.getColor(R.color.onboarding_primary);
            rateBuilder.dividerAlpha = appContext.getColor(R.color.onboarding_accent);
            rateBuilder.onRatingListener = new RatingListenerParcelable();
            rateBuilder.build().show(getFragmentManager(), "custom-dialog");
            return true;
        } catch (Exception e) {
            Log.v("webservice", "no es crea el rateMeDialog");
            return false;
        }
    }

    /**
     * Always posts to the main looper, whichever thread calls it.
     */
    public final void scheduleFollowup(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new FollowupRunnable(this, (byte) 22), delayMillis);
    }

    /**
     * Called when the billing or onboarding flow ends. It clears both deferral flags and
     * BillingManager.launching. For a free user on a live activity who did not save settings, it
     * posts DelayedAction(1) after 700 ms.
     */
    @Override
    public final void onFlowFinished(boolean settingsSaved) {
        permissionsDeferred = false;
        pendingTrialOnboarding = false;
        BillingManager.launching = false;
        if (settingsSaved || isFinishing() || isDestroyed() || AdUtils.isPremium(this)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                new StartupTask(this, 1),
                700
        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (MainActivity.hasOverlayPermission(this)) {
                overlayGranted = true;
            }
            markFirstRunDone();
        } else if (requestCode == 1357) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && BSCallScreeningService.isScreeningRoleHeld(this)) {
                prefs.edit().putInt("callScreeningRoleDeniedCount", 0).apply();
                if (analytics != null) {
                    analytics.logEvent("CALL_SCREENING_ROLE_GRANTED", null);
                }
            } else {
                prefs.edit().putInt(
                        "callScreeningRoleDeniedCount",
                        prefs.getInt("callScreeningRoleDeniedCount", 0) + 1
                ).apply();
                if (analytics != null) {
                    analytics.logEvent("CALL_SCREENING_ROLE_DENIED", null);
                }
            }
            continueStartupFlow();
        } else if (requestCode == 1) {
            if (listFragment != null) {
                listFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 9) {
            // The Do Not Disturb access screen, opened for code 9 by a list's silence option,
            // answers here; its handler stands with the permission results.
            onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = this.getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE);
        this.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);

        initRemoteConfig();
        boolean isPremium = AdUtils.isPremium(this);
        boolean onBoardingPremium = MainActivity.remoteConfig.getBoolean("PREMIUM_ONBOARDING_ALLWAYS_PRESENTED");
        // A stored in-progress flag with no latch held is taken as a leftover from an earlier run,
        // so the flag is cleared to allow a new download.
        if (sharedPref != null && !AnalysisEngine.inProgress
                && (sharedPref.getBoolean("inProgressFlag", false))) {
            sharedPref.edit().putBoolean("inProgressFlag", false).apply();
            Log.v("webservice", "descarga anterior sin terminar: se libera el pestillo");
        }

        // Sin permisos se apagan los interruptores; se guarda cuáles estaban encendidos
        // para devolverlos cuando vuelvan los permisos (restoreDisabledSwitches).
        if (!BlockingPermissions.allGranted(this)) {
            String[] keys = PermissionCatalog.switchKeys;
            try {
                // The snapshot is taken only when no marker exists, so a later start without
                // permissions, after the switches were forced off, cannot overwrite it. Enabled
                // keys are joined in switchKeys order, for example "a,b" when a and b were on. An
                // all-off state stores nothing.
                if (!sharedPref.contains("interruptoresApagadosPorPermisos")) {
                    HashMap<String, Boolean> estados = new HashMap<String, Boolean>();
                    for (int i = 0; i < 6; i++) {
                        String key = keys[i];
                        estados.put(key, sharedPref.getBoolean(key, false));
                    }

                    StringBuilder encendidos = new StringBuilder();
                    for (int i = 0; i < 6; i++) {
                        String key = keys[i];
                        Boolean estado = estados.get(key);
                        if (estado != null && estado) {
                            if (encendidos.length() > 0) {
                                encendidos.append(',');
                            }
                            encendidos.append(key);
                        }
                    }
                    String clavesEncendidas = encendidos.toString();
                    if (!clavesEncendidas.isEmpty()) {
                        sharedPref.edit()
                                .putString("interruptoresApagadosPorPermisos", clavesEncendidas)
                                .apply();
                    }
                }
            } catch (Exception e) {
                Log.e("MainActivity", "no se pudo recordar los interruptores", e);
            }
            // These six switches are turned off whenever blocking permissions are missing, whether
            // or not the snapshot succeeded.
            sharedPref.edit()
                    .putBoolean("Activate_COOP", false)
                    .putBoolean("ShowSPAMAlert", false)
                    .putBoolean("Activat_blacklist", false)
                    .putBoolean("No_contacte", false)
                    .putBoolean("Origen_desconegut", false)
                    .putBoolean("Activat_whitelist", false)
                    .apply();
        }

        boolean onboardingAlreadyShown = sharedPref.getBoolean("onboarding_completed", false);
        boolean triggerTrialOnboarding = getIntent() != null
                && getIntent().getBooleanExtra("extra_start_trial_onboarding", false);
        boolean skipOnboarding = getIntent() != null
                && getIntent().getBooleanExtra("extra_skip_onboarding", false);
        boolean returningFromFreeFlow = getIntent() != null
                && getIntent().getBooleanExtra("extra_from_onboarding_free", false);
        int cutoutMode = 3;
        // Onboarding opens when it was never completed, the user is not premium or the remote flag
        // forces it for premium users, and no trial or skip extra is present. For example, a free
        // user's first launch with no extras opens OnboardingActivity while this onCreate keeps
        // running underneath. Otherwise a return from the free flow selects tab 0, and a first
        // session selects tab 3.
        if (!onboardingAlreadyShown && (!isPremium || onBoardingPremium) && !triggerTrialOnboarding && !skipOnboarding) {
            Intent i = new Intent(MainActivity.this, OnboardingActivity.class);
            startActivity(i);
        } else if (returningFromFreeFlow) {
            BaseFragment.pendingTab = 0;
            BaseFragment.currentTab = 0;
        } else if (sharedPref.getInt("sessions", 0) == 0) {
            BaseFragment.pendingTab = 3;
        }

        if (savedInstanceState != null) {
            // A recreated activity takes both flags from the saved state instead of the intent, so
            // a rotation does not start trial onboarding a second time.
            pendingTrialOnboarding = savedInstanceState.getBoolean("pendingTrialFromOnboarding", false);
            permissionsDeferred = savedInstanceState.getBoolean("permissionsDeferredForBilling", false);
        } else {
            pendingTrialOnboarding = triggerTrialOnboarding;
        }
        // Con un onboarding de prueba pendiente se aplazan las peticiones de permisos.
        if (pendingTrialOnboarding) {
            permissionsDeferred = true;
            canRequestPermissions = false;
            BaseFragment.pendingTab = 3;
        }

        Log.d("CustomBroadcastReceiver", "inside OnCreate() in mainActivity");

        appContext = this.getApplicationContext();

        String name = appContext.getString(R.string.foreground_channel_name);
        String description = appContext.getString(R.string.foreground_channel_description);

        // Creating a channel whose id already exists does not duplicate it, so repeating this on
        // every onCreate is harmless.
        NotificationChannel channel = new NotificationChannel(
                "foreground_channel_unique",
                name, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(description);
        NotificationManager notificationManager = appContext.getSystemService(
                NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        // Must come before any static helper that reads prefs, such as markFirstRunDone and
        // showRateDialog.
        prefs = sharedPref;

        blacklistDatabase = new BlacklistDatabase(appContext);
        Log.d("CustomBroadcastReceiver", "created database object");

        // Migración única de los patrones de comodín con el prefijo duplicado.
        Context migrationContext = appContext;
        if (migrationContext != null) {
            try {
                SharedPreferences defaultPrefs = PreferenceManager
                        .getDefaultSharedPreferences(migrationContext);
                // The done flag is set whether or not anything was repaired, so the repair runs
                // once. If the repair throws first, the flag stays unset and the migration runs
                // again on the next launch.
                if (!defaultPrefs.getBoolean("comodines_prefijo_duplicado_migrado", false)) {
                    int migrated = ConsentValues.repairWildcardPrefixes(migrationContext);
                    defaultPrefs.edit()
                            .putBoolean("comodines_prefijo_duplicado_migrado", true)
                            .apply();
                    // Lists 0 and 1 are reloaded only when at least one pattern changed. A failed
                    // reload is logged without undoing the migration flag.
                    if (migrated > 0) {
                        try {
                            BlacklistDatabase.reloadNumberList(0);
                            BlacklistDatabase.reloadNumberList(1);
                        } catch (Throwable e) {
                            Log.e("MigracionComodines",
                                    "patrones corregidos pero no se pudo recargar: " + e);
                        }
                    }
                    if (migrated > 0) {
                        try {
                            Bundle migratedEvent = new Bundle();
                            migratedEvent.putLong("repaired", migrated);
                            if (analytics == null) {
                                analytics = FirebaseAnalytics.getInstance(migrationContext);
                            }
                            analytics.logEvent("WILDCARD_PREFIX_REPAIRED", migratedEvent);
                        } catch (Throwable ignored) {
                        }
                    }
                    Log.d("MigracionComodines",
                            "migracion hecha, patrones corregidos: " + migrated);
                }
            } catch (Throwable t) {
                Log.e("MigracionComodines", "no se pudo migrar: " + t);
                try {
                    CrashReporter.getInstance().recordException(t);
                } catch (Throwable ignored) {
                }
            }
        }

        deniedPermissionCount = prefs.getInt("deniedPermisionCount", 0);
        deniedContactPermissionCount = prefs.getInt("deniedContactPermisionCount", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        // remoteConfig already exists from the first call, so this call does nothing.
        initRemoteConfig();
        Log.d("CustomBroadcastReceiver", "created analytics and remoteconfig objects");

        suggestedNumberPending = false;
        StartupHelper.setup(this);

        // The layout must be set before the edge-to-edge block looks up root_layout,
        // status_bar_space and nav_host_fragment.
        this.setContentView(R.layout.main);

        try {
            AdLoader.getInstance(this).preload(this);
        } catch (Exception ignored) {
        }

        billingManager = AnalysisEngine.getInstance(this, appContext);

        // A labelled block so a failed probe can leave with break and skip all window changes. Any
        // other Throwable is caught below, and the activity carries on without edge-to-edge.
        edgeToEdge:
        {
            try {
                int sdk = Build.VERSION.SDK_INT;
                // Sonda: sin systemOverlays() se abre sin edge-to-edge.
                if (sdk >= 34) {
                    try {
                        // On API 34 and later, a missing systemOverlays method counts as a reason
                        // not to attempt edge-to-edge at all.
                        WindowInsets.Type.class.getMethod("systemOverlays", (Class<?>[]) null);
                    } catch (Throwable t) {
                        Log.w("MainActivity", "systemOverlays() no existe en este dispositivo", t);
                        Log.w("MainActivity", "insets de androidx no disponibles: se abre sin edge-to-edge");
                        CustomBroadcastReceiver.logBlockAnalytics(this, "EDGE_TO_EDGE_SONDA_FALLIDA");
                        break edgeToEdge;
                    }
                }

                Window mainWindow = this.getWindow();
                Objects.requireNonNull(mainWindow);
                mainWindow.getDecorView();
                WindowCompat.setDecorFitsSystemWindows(mainWindow, false);

                mainWindow.setStatusBarColor(Color.TRANSPARENT);
                mainWindow.setNavigationBarColor(Color.TRANSPARENT);

                // cutoutMode starts at 3 and becomes 1 on API 28–29. The window attributes are
                // rewritten only when the current mode differs.
                if (sdk >= 28) {
                    if (sdk < 30) {
                        cutoutMode = 1;
                    }
                    WindowManager.LayoutParams attributes = mainWindow.getAttributes();
                    if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                        attributes.layoutInDisplayCutoutMode = cutoutMode;
                        mainWindow.setAttributes(attributes);
                    }
                }
                if (sdk >= 29) {
                    mainWindow.setStatusBarContrastEnforced(false);
                    mainWindow.setNavigationBarContrastEnforced(false);
                }

                Window controllerWindow = this.getWindow();
                View peel = this.getWindow().getDecorView();
                View decorHolder = peel;
                int sdkInt = Build.VERSION.SDK_INT;
                WindowInsetsControllerCompat controller;
                // The insets controller is chosen by API level (35+, 30+, older) and then told to
                // use non-light status bar icons.
                if (sdkInt >= 35) {
                    controller = new WindowInsetsControllerCompat(controllerWindow, decorHolder);
                } else if (sdkInt >= 30) {
                    controller = new WindowInsetsControllerCompat(controllerWindow, decorHolder);
                } else {
                    controller = new WindowInsetsControllerCompat(controllerWindow, decorHolder);
                }

                controller.setAppearanceLightStatusBars(false);

                View rootLayout = findViewById(R.id.root_layout);
                View statusBarSpace = findViewById(R.id.status_bar_space);
                View navHostFragment = findViewById(R.id.nav_host_fragment);
                // Insets are applied by a listener on the root layout that receives the status bar
                // spacer and the nav host, so content is padded instead of drawn under the bars.
                if (rootLayout != null) {
                    InsetsListener insetsListener = new MultiTaskCallback(this, statusBarSpace, navHostFragment, (byte) 8);
                    ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);
                }
            } catch (Throwable t) {
                Log.w("MainActivity", "edge-to-edge no disponible, se sigue sin el", t);
                CustomBroadcastReceiver.logBlockAnalytics(this, "EDGE_TO_EDGE_FAILED");
            }
        }

        // From here on, appContext is the activity itself, so later uses such as the rate
        // preferences and showRateDialog colours resolve against the activity.
        appContext = this;
        // Passes the launch intent through the same routing as later intents, so notification
        // extras that started the activity select tabs too.
        onNewIntent(this.getIntent());

        rateThisAppPrefs = appContext.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        boolean optOut = rateThisAppPrefs.getBoolean("key_opt_out", false);

        // Rate parameters are fetched unless the user opted out. The listener receives three
        // single-element int arrays.
        if (!optOut) {
            int[] dummyLaunches = {0};
            int[] dummyDays = {4};
            int[] minLaunchesUntilPromptInt = {2};
            RateParamsRequest params = new RateParamsRequest(
                    AnalysisEngine.baseUrl + "service.getrateparameters.php?usr=USERNAME_PLACEHOLDER&psw=PASSWORD_PLACEHOLDER",
                    new RateParamsListener(dummyLaunches, dummyDays, minLaunchesUntilPromptInt, (byte) 8),
                    new UiHelper((byte) 9));
            AnalysisEngine.enqueueRequest(params, Boolean.FALSE);
        }
        // Shares the once-only guard with onStart, so ActivityRunnable(11) is posted a single time
        // per instance.
        if (!startupTasksDone) {
            startupTasksDone = true;
            mainHandler.post(new ActivityRunnable(this, (byte) 11));
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Tears down billing. Queued handler work is dropped, reconnect state is reset, the client
        // connection is ended, and the static client and product caches are cleared so the next
        // getInstance starts clean. Any Throwable is ignored so destruction always completes.
        BillingManager controller = rateController;
        if (controller != null) {
            try {
                ((Handler) controller.mainHandler).removeCallbacksAndMessages(null);
                ((AtomicBoolean) controller.reconnectPending).set(false);
                controller.reconnectAttempts = 0;
                BillingClient connection = BillingManager.billingClient;
                if (connection != null) {
                    connection.endConnection();
                }
                BillingManager.billingClient = null;
                BillingManager.productDetails = null;
                BillingManager.productList = null;
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored so later getIntent calls see the newest extras.
        setIntent(intent);
        if (intent != null) {
            // A return-reminder push logs its opening and may choose a tab. The trial_end and
            // renewal types also log a renewal event.
            String avisoDeVueltaTipo = intent.getStringExtra("aviso_de_vuelta_tipo");
            if (avisoDeVueltaTipo != null) {
                Bundle lleva = new Bundle();
                lleva.putString("type", avisoDeVueltaTipo);
                ReminderHelper.logAnalyticsEvent(this, "PUSH_OPENED", lleva);

                if ("trial_end".equals(avisoDeVueltaTipo)
                        || "renewal".equals(avisoDeVueltaTipo)) {
                    ReminderHelper.logRenewalEvent(this, "RENEWAL_REMINDER_OPENED",
                            avisoDeVueltaTipo, null);
                }

                int pestana = intent.getIntExtra("aviso_de_vuelta_pestana", -1);
                if (pestana >= 0) {
                    BaseFragment.pendingTab = pestana;
                }
                // Se consume para que no se vuelva a registrar con el mismo intent.
                intent.removeExtra("aviso_de_vuelta_tipo");
            }
            // Also persisted as "pending_trial_onboarding", so the pending trial is still known
            // after the process is gone. Tab 3 is selected.
            if (intent.getBooleanExtra("extra_start_trial_onboarding", false)) {
                pendingTrialOnboarding = true;
                getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE)
                        .edit().putBoolean("pending_trial_onboarding", true).apply();
                BaseFragment.pendingTab = 3;
            }

            String configIssueKey = intent.getStringExtra("config_issue");
            if (configIssueKey != null) {
                // The key is matched against each notice's clave and the first match is logged.
                // Tab 0 is chosen even when nothing matches. pendingTab 0 reads as "none", so the
                // tab is also set as the current one and selected at once on a built pager.
                for (AvisosDeConfiguracion.Aviso aviso : AvisosDeConfiguracion.Aviso.values()) {
                    if (aviso.clave.equals(configIssueKey)) {
                        AnalyticsLogger.logEvent(this, "CONFIG_ISSUE_PUSH_OPENED", aviso);
                        break;
                    }
                }
                BaseFragment.pendingTab = 0;
                BaseFragment.currentTab = 0;
                BaseFragment.selectTab(0);
            }

            // Handled last, so its tab choice overrides the earlier ones. For example, an intent
            // with reminder tab 1 and fragment "log" ends with pendingTab 4. Route names are
            // compared without regard to case.
            String fragmentType = intent.getStringExtra("fragment");
            if (fragmentType != null) {
                if (fragmentType.equalsIgnoreCase("log")) {
                    if (analytics == null) {
                        analytics = FirebaseAnalytics.getInstance(MainActivity.appContext);
                    }
                    analytics.logEvent("NOTIFICATION_BLOCKED_PRESSED", null);
                    fromNotification = true;
                    BaseFragment.pendingTab = 4;
                    AppUtils.cancelNotifications(this);

                    // The rate dialog is offered after a blocked-call notification only when
                    // rating is not enabled for mode 0 or the rate mode is "out".
                    if (!RateHelper.shouldShowRatePrompt(this, 0)
                            || "out".equals(RateHelper.getRateAbGroup())) {
                        this.showRateDialog("blocks", false);
                    }
                } else if (fragmentType.equalsIgnoreCase("SuspiciousReport")) {
                    if (analytics == null) {
                        analytics = FirebaseAnalytics.getInstance(MainActivity.appContext);
                    }
                    Bundle surfaceParams = new Bundle();
                    surfaceParams.putString("surface", "notification");
                    analytics.logEvent("SUSPICIOUS_WARNING_TAPPED", surfaceParams);
                    fromNotification = true;
                    if (intent.getStringExtra("suspiciousNumber") != null) {
                        suspiciousNumber = intent.getStringExtra("suspiciousNumber");
                    }
                    BaseFragment.pendingTab = 4;
                    // Besides setting pendingTab, the tab is selected at once in case the pager
                    // already exists. Failures are ignored because pendingTab still applies later.
                    try {
                        BaseFragment.selectTab(4);
                    } catch (Exception e) {
                    }
                } else if (fragmentType.equalsIgnoreCase("AddManually")) {
                    if (analytics == null) {
                        analytics = FirebaseAnalytics.getInstance(MainActivity.appContext);
                    }
                    analytics.logEvent("NOTIFICATION_SUGGESTED_PRESSED", null);
                    openSuggestedNumber = false;
                    if (intent.getStringExtra("SPAMnumber") != null) {
                        spamNumber = intent.getStringExtra("SPAMnumber");
                    }
                    if (intent.getStringExtra("blockNumber") != null) {
                        pendingBlockNumber = intent.getStringExtra("blockNumber");
                    }
                    // Marks that a suggested number waits for tab 2, together with any spam and
                    // block numbers carried by the intent.
                    suggestedNumberPending = true;
                    BaseFragment.pendingTab = 2;
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Most branches call analytics without a null check and rely on onCreate having set it.
        // Codes 1 through 13 each match one request site; code 9 acts whatever the grant result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                boolean permissionsGranted = BlockingPermissions.allGranted(this);
                // All blocking permissions are checked, not only the ones in this result. A full
                // grant clears the "already asked" flag, restores the switches saved in onCreate
                // and resumes the startup flow.
                if (permissionsGranted) {
                    analytics.logEvent("PERMISSION_CALL_PHONE_GRANTED", null);
                    getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("permisosDelBloqueoYaPedidos", false)
                            .apply();
                    this.restoreDisabledSwitches();
                    continueStartupFlow();
                } else {
                    analytics.logEvent("PERMISSION_CALL_PHONE_DENIED", null);
                    deniedPermissionCount++;
                    prefs.edit().putInt("deniedPermisionCount", deniedPermissionCount).commit();

                    // Se dan por pedidos del todo si ningún permiso que falta admite ya explicación.
                    boolean yaPedidos = true;
                    for (Object item : PermissionCatalog.missingPermissions(getPermissionStates())) {
                        String permisoQueFalta = (String) item;
                        try {
                            if (PermissionHelper.shouldShowRationale(this, permisoQueFalta)) {
                                yaPedidos = false;
                                break;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("permisosDelBloqueoYaPedidos", yaPedidos)
                            .apply();
                }
                break;
            }
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_SEND_SMS_GRANTED", null);
                } else {
                    analytics.logEvent("PERMISSION_SEND_SMS_DENIED", null);
                    showSmsPermissionDialog(this, false, true);
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_READ_CONTACTS_GRANTED", null);
                    // The contact picker is started with code 1, and onActivityResult forwards its
                    // result to listFragment.
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                    intent.putExtra("finishActivityOnSaveCompleted", true);
                    startActivityForResult(intent, 1);
                } else {
                    deniedContactPermissionCount = deniedContactPermissionCount + 1;
                    prefs.edit().putInt("deniedContactPermisionCount", deniedContactPermissionCount).commit();
                    analytics.logEvent("PERMISSION_READ_CONTACTS_DENIED", null);
                    // Unlike codes 6, 7 and 10, this path shows the settings dialog on any denial
                    // on API 30 and later, whatever the count.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        showGoToSettingsDialog(this);
                    }
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_WRITE_EXT_STORAGE_GRANTED", null);
                    Context context = appContext;
                    try {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        File dataDirectory = Environment.getDataDirectory();
                        if (externalStorageDirectory.canWrite()) {
                            // Copies the list database file into BackupFolder on external storage,
                            // creating the folder if needed.
                            String databasePath = "//data//" + context.getPackageName() + "//databases//BlacklistDatabase_pro";
                            File source = context.getDatabasePath("BlacklistDatabase_pro");
                            File backup = new File(externalStorageDirectory, "/BackupFolder/BlacklistDatabase_pro");
                            File parentFile = backup.getParentFile();
                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }
                            // The database is closed first so the copied file is not being written
                            // during the copy.
                            BlacklistDatabase.closeDatabase(BlacklistDatabase.database);
                            FileChannel sourceChannel = new FileInputStream(source).getChannel();
                            FileChannel backupChannel = new FileOutputStream(backup).getChannel();
                            backupChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
                            sourceChannel.close();
                            backupChannel.close();
                            Snackbar.make(findViewById(android.R.id.content),
                                    context.getString(R.string.Export2) + ": " + backup.toString(), Snackbar.LENGTH_LONG).show();
                            analytics.logEvent("EXPORT_LISTS_OK", null);
                        } else {
                            Snackbar.make(findViewById(android.R.id.content),
                                    context.getString(R.string.Export3) + ": Cannot write to SD", Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Snackbar.make(findViewById(android.R.id.content),
                                context.getString(R.string.Export3) + ": " + e.toString(), Snackbar.LENGTH_LONG).show();
                        analytics.logEvent("EXPORT_LISTS_FAILURE", null);
                    }
                    // EXPORT_LISTS is logged after both the success and the failure path.
                    analytics.logEvent("EXPORT_LISTS", null);
                } else {
                    analytics.logEvent("PERMISSION_WRITE_EXTERNAL_STORAGE_DENIED", null);
                }
                break;
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_READ_EXTERNAL_STORAGE_GRANTED", null);
                    Context context = appContext;
                    // Confirmation dialog for importing lists. It cannot be cancelled by tapping
                    // outside; OK hands importTask, which carries both contexts, to
                    // ImportClickListener.
                    CompositeHandler importTask = new CompositeHandler((byte) 27, false);
                    importTask.state = context;
                    importTask.delegate = this;
                    DialogBuilder importBuilder = new DialogBuilder(this);
                    DialogParams importParams = importBuilder.params;
                    importParams.message = context.getString(R.string.Import2);
                    importParams.cancelable = false;
                    importBuilder.setPositiveButtonText(context.getString(R.string.OK), new ActionClickListener(5, importTask));
                    String cancelText = context.getString(R.string.ButtonCancelMarket);
                    CancelClickListener cancelListener = new CancelClickListener((byte) 5);
                    importParams.negativeButtonText = cancelText;
                    importParams.negativeButtonListener = cancelListener;
                    importBuilder.show();
                    analytics.logEvent("IMPORT_LISTS", null);
                } else {
                    analytics.logEvent("PERMISSION_READ_EXTERNAL_STORAGE_DENIED", null);
                }
                break;
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_READ_CONTACTS_GRANTED", null);
                    Context context = getApplicationContext();
                    // Contact loading runs on its own thread so it does not block the UI thread. A
                    // non-forced role request follows, still subject to the pending and denial
                    // limits.
                    app.core.StartupTask subThread = new app.core.StartupTask(context, 4);
                    Thread thread = new Thread(subThread);
                    thread.start();
                    requestCallScreeningRole(false);
                } else {
                    TwoStatePreference contactsCheckBox = (CheckBoxPreference) preferenceScreen.findPreference("No_contacte");
                    if (contactsCheckBox != null) {
                        contactsCheckBox.setChecked(false);
                    }
                    deniedContactPermissionCount = deniedContactPermissionCount + 1;
                    prefs.edit().putInt("deniedContactPermisionCount", deniedContactPermissionCount).commit();
                    analytics.logEvent("PERMISSION_READ_CONTACTS_DENIED", null);
                    if (deniedContactPermissionCount >= 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        showGoToSettingsDialog(this);
                    }
                }
                break;
            case 9: {
                NumberListFragment displayListFragment = (NumberListFragment) getSupportFragmentManager().findFragmentById(R.id.DisplayListFragment);
                // Code 9 is handled whatever the grant result. selectedNumber goes into list 2
                // only when notification policy access is granted, and is cleared; the pager is
                // refreshed and tab 2 (the lists) is selected in either case.
                if (((NotificationManager) appContext.getSystemService("notification")).isNotificationPolicyAccessGranted()) {
                    BlacklistDatabase.insertNumber(2, selectedNumber);
                }
                selectedNumber = null;
                if ((BaseFragment) BaseFragment.currentFragment.get() != null) {
                    MainPagerAdapter pagerAdapter = BaseFragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        pagerAdapter.refresh();
                    }
                }
                BaseFragment.selectTab(2);
                break;
            }
            case 7: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_READ_CONTACTS_GRANTED", null);
                    BaseFragment.pendingTab = 2;
                    if ((BaseFragment) BaseFragment.currentFragment.get() != null) {
                        MainPagerAdapter pagerAdapter = BaseFragment.pagerAdapter;
                        if (pagerAdapter != null) {
                            pagerAdapter.refresh();
                        }
                    }
                    BaseFragment.selectTab(2);
                } else {
                    deniedContactPermissionCount = deniedContactPermissionCount + 1;
                    prefs.edit().putInt("deniedContactPermisionCount", deniedContactPermissionCount).commit();
                    analytics.logEvent("PERMISSION_READ_CONTACTS_DENIED", null);
                    if (deniedContactPermissionCount >= 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        showGoToSettingsDialog(this);
                    }
                }
                break;
            }
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The switches are restored only once every blocking permission is present. A
                    // forced role request or the app settings page then follows.
                    if (BlockingPermissions.allGranted(this)) {
                        this.restoreDisabledSwitches();
                    }
                    openSettingsIfRoleUnavailable();
                }
                break;
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_READ_CONTACTS_GRANTED", null);
                } else {
                    deniedContactPermissionCount = deniedContactPermissionCount + 1;
                    prefs.edit().putInt("deniedContactPermisionCount", deniedContactPermissionCount).commit();
                    analytics.logEvent("PERMISSION_READ_CONTACTS_DENIED", null);
                    if (deniedContactPermissionCount >= 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        showGoToSettingsDialog(this);
                    }
                }
                break;
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LookupFragment.navigateToCallLog(this);
                }
                break;
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analytics.logEvent("PERMISSION_NOTIFICATIONS_GRANTED", null);
                } else {
                    // With notifications denied, the three notification switches are unchecked so
                    // the settings match what can actually be shown.
                    analytics.logEvent("PERMISSION_NOTIFICATIONS_DENIED", null);
                    TwoStatePreference notificationBlockedSwitch = (CheckBoxPreference) preferenceScreen.findPreference("Notification_Blocked");
                    TwoStatePreference notificationSuggestedSwitch = (CheckBoxPreference) preferenceScreen.findPreference("Notification_Suggested_Number");
                    TwoStatePreference notificationSpamSwitch = (CheckBoxPreference) preferenceScreen.findPreference("Push_notification_update_SPAM");
                    if (notificationBlockedSwitch != null) {
                        notificationBlockedSwitch.setChecked(false);
                    }
                    if (notificationSuggestedSwitch != null) {
                        notificationSuggestedSwitch.setChecked(false);
                    }
                    if (notificationSpamSwitch != null) {
                        notificationSpamSwitch.setChecked(false);
                    }
                }
                break;
            case 13:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (analytics != null) {
                        analytics.logEvent("PERMISSION_ANSWER_CALLS_GRANTED", null);
                    }
                    if (BlockingPermissions.allGranted(this)) {
                        this.restoreDisabledSwitches();
                    }
                    openSettingsIfRoleUnavailable();
                } else {
                    if (analytics != null) {
                        analytics.logEvent("PERMISSION_ANSWER_CALLS_DENIED", null);
                    }
                    try {
                        // When no rationale is available after a denial, the app settings page is
                        // opened, because a request from the app would no longer show a dialog.
                        if (!PermissionHelper.shouldShowRationale(this,
                                BlockingPermissions.answerCallsPermission())) {
                            openAppSettingsSafely();
                        }
                    } catch (Throwable ignored) {
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WindowMeter.checkInterruptedRemoval(this);

        // Runs on every resume so permissions granted in system settings bring the saved switches
        // back.
        if (BlockingPermissions.allGranted(MainActivity.this)) {
            try {
                this.restoreDisabledSwitches();
            } catch (Exception e) {
                Log.e("MainActivity", "no se pudieron devolver los interruptores", e);
            }
        }

        try {
            logProtectionState(this);
        } catch (Throwable t) {
            EmptyProvider.logException("MainActivity.onResume/revisarProteccion", t);
        }

        // Aviso único sobre las llamadas comerciales con prefijo 400.
        try {
            // A one-time notice about commercial 400 calls. It appears only in a supported
            // country, after onboarding, when the user has not answered and the mode is unset or
            // "silence".
            if (Commercial400Helper.hasSpanishSim(this)) {
                SharedPreferences comercial400Prefs = this.getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE);
                if (comercial400Prefs != null
                        && !comercial400Prefs.getBoolean("Comercial400_aviso_mostrado", false)
                        && !comercial400Prefs.getBoolean("Comercial400_contestado", false)
                        && comercial400Prefs.getBoolean("onboarding_completed", false)) {
                    String comercial400Mode = comercial400Prefs.getString("Comercial400_mode", null);
                    // The shown flag is written before the dialog appears, so a crash or
                    // recreation does not show the notice again.
                    if ((comercial400Mode == null || "silence".equals(comercial400Mode))
                            && !isFinishing() && !isDestroyed()) {
                        // Se marca antes de mostrar para no repetir el aviso.
                        comercial400Prefs.edit()
                                .putBoolean("Comercial400_aviso_mostrado", true)
                                .apply();
                        DialogBuilder comercial400Builder = new DialogBuilder(this,
                                R.style.RoundedBorderAlertDialog);
                        comercial400Builder.setTitle(R.string.Comercial400NoticeTitle);
                        comercial400Builder.setMessage(R.string.Comercial400NoticeBody);
                        comercial400Builder.setPositiveButton(R.string.Comercial400OnboardingYes,
                                new Commercial400ModeListener(comercial400Prefs, 0));
                        comercial400Builder.setNeutralButton(R.string.Comercial400OnboardingNo,
                                new Commercial400ModeListener(comercial400Prefs, 1));
                        comercial400Builder.show();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e, "no se pudo mostrar el aviso del 400: ", "MainActivity");
        }

        rateController = BillingManager.getInstance(this);
        // A ready and supported client only re-queries purchases after a stop. Any other state
        // reconnects with a fresh wrapper around this activity.
        if (billingReady && BillingManager.isBillingSupported(BillingManager.billingClient)) {
            if (wasStopped) {
                wasStopped = false;
                rateController.queryPurchases();
            }
        } else {
            wasStopped = false;
            rateController.connect(new ObjectWrapper(this));
        }

        // Runs on every resume, so the startup gates move on after the user returns from system
        // settings or a dialog.
        continueStartupFlow();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate so a recreated activity keeps its trial and deferral state.
        bundle.putBoolean("pendingTrialFromOnboarding", pendingTrialOnboarding);
        bundle.putBoolean("permissionsDeferredForBilling", permissionsDeferred);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Records the last opening time for the reminder logic.
            getSharedPreferences(PreferencesHelper.getPrefsName(this), Context.MODE_PRIVATE).edit()
                    .putLong("ultimaAperturaMs", System.currentTimeMillis()).apply();
        } catch (Exception ignored) {
        }
        try {
            if (ReminderHelper.shouldScheduleWeeklySummary(this)) {
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
                TimeUnit unit = TimeUnit.DAYS;
                // KEEP leaves an existing weekly job untouched, so starting the activity does not
                // reset its 7-day timer.
                workManager.enqueueUniquePeriodicWork("aviso_semanal", ExistingPeriodicWorkPolicy.KEEP,
                        new PeriodicWorkRequest.Builder(AvisoSemanalWorker.class, 7L, unit)
                                .setInitialDelay(7L, unit).addTag("aviso_semanal").build());
            }
        } catch (Throwable t) {
            LogUtils.logFailure("no se pudo programar el resumen semanal: ", "AvisosDeVuelta", t);
        }
        ReminderHelper.rescueReminder(this, ReminderHelper.d1Reminder);
        ReminderHelper.rescueReminder(this, ReminderHelper.e4hReminder);
        ReminderSpec trialEndReminder = ReminderHelper.trialEndReminder;
        // The trial-end and renewal reminders are rebuilt before being rescued, so their
        // timing follows the current subscription state.
        ReminderHelper.rebuildReminder(this, trialEndReminder);
        ReminderSpec renewalReminder = ReminderHelper.renewalReminder;
        ReminderHelper.rebuildReminder(this, renewalReminder);
        ReminderHelper.rescueReminder(this, trialEndReminder);
        ReminderHelper.rescueReminder(this, renewalReminder);
        try {
            long now = System.currentTimeMillis();
            // The first run goes to the slot after now plus 6 hours (21600000 ms), clamped at
            // zero. For example, a slot 8 hours away gives an 8-hour initial delay, and KEEP
            // preserves an existing daily job.
            long nextRun = ReminderHelper.alignToWindow(21600000L + now);
            WorkManagerImpl problemWorkManager = WorkManagerImpl.getInstance(this);
            problemWorkManager.enqueueUniquePeriodicWork("vigilancia_de_problemas", ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(AvisoDeProblemaWorker.class, 1L, TimeUnit.DAYS)
                            .setInitialDelay(Math.max(0L, nextRun - now), TimeUnit.MILLISECONDS).addTag("vigilancia_de_problemas").build());
        } catch (Throwable t) {
            LogUtils.logFailure("no se pudo programar la vigilancia: ", "AvisosDeProblemas", t);
        }
        try {
            PermissionHelper.notePermissionState(this);
        } catch (Throwable t) {
            EmptyProvider.logException("MainActivity.onStart/apunta", t);
        }
        // Called on every start, so each visible period has its own remote config fetch tied to
        // this activity.
        registerTaskOnStop();
        Log.d("AdStrategy", "MainActivity.onStart");
        try {
            AdLoader adLoader = AdLoader.getInstance(this);
            synchronized (adLoader) {
                adLoader.requestCount = 0;
            }
        } catch (Exception ignored) {
        }
        // The ad is shown only to users who are free, have no active purchase and no pending
        // trial, are not on tab 3, did not arrive from a notification, and have finished
        // onboarding.
        if (!AdUtils.isPremium(this) && !BillingManager.isPurchaseFlowActive() && !pendingTrialOnboarding
                && BaseFragment.currentTab != 3 && !fromNotification
                && getSharedPreferences(PreferencesHelper.getPrefsName(this), 0).getBoolean("onboarding_completed", false)) {
            AdLoader.getInstance(this).show(this);
        }
        // Sessions are counted only while blocking permissions are granted. showRateDialog reads
        // this counter.
        if (BlockingPermissions.allGranted(this)) {
            int sessions = prefs.getInt("sessions", 0) + 1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("sessions", sessions);
            editor.apply();
        }
        SharedPreferences rateSettings = appContext.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        if (!fromNotification && (!RateHelper.shouldShowRatePrompt(this, 0) || "out".equals(RateHelper.getRateAbGroup()))
                && rateSettings.getBoolean("RateInfoDownloaded", false)
                && rateSettings.getInt("TriggerMode", 1) == 1) {
            StartupTask rateAction = new StartupTask(this, 2);
            Runnable previous = this.pendingRateRunnable;
            if (previous != null) {
                rateHandler.removeCallbacks(previous);
            }
            this.pendingRateRunnable = rateAction;
            rateHandler.postDelayed(rateAction, 3000L);
        }
        // Any runnable still queued on rateHandler is removed before DelayedAction(3) is posted,
        // so one action is pending at a time.
        StartupTask delayedAction = new StartupTask(this, 3);
        Runnable previous = this.pendingRateRunnable;
        if (previous != null) {
            rateHandler.removeCallbacks(previous);
        }
        this.pendingRateRunnable = delayedAction;
        rateHandler.postDelayed(delayedAction, 3000L);
        if (!startupTasksDone) {
            startupTasksDone = true;
            mainHandler.post(new ActivityRunnable(this, (byte) 11));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        wasStopped = true;
        // The pending rate or startup runnable is cancelled so it cannot fire while the activity
        // is in the background.
        Runnable pending = this.pendingRateRunnable;
        if (pending != null) {
            rateHandler.removeCallbacks(pending);
            this.pendingRateRunnable = null;
        }
        fromNotification = false;
        BackgroundTasks.onActivityStopped(this, true);
        // The list work runs on a named background thread so onStop returns at once. Contact sync
        // also runs off the main thread, and only while "No_contacte" is on.
        new Thread(new ActivityRunnable((byte) 12), "bs-rescate-lista").start();
        if (prefs.getBoolean("No_contacte", false)) {
            new Thread(new app.core.StartupTask(getApplicationContext(), 4)).start();
        }
    }

    /**
     * When blocking permissions are missing, this defers to the detailed missing-permissions
     * dialog. Otherwise it shows a generic settings prompt in the shared settingsDialog slot,
     * dismissing any dialog already there.
     */
    public final void showGoToSettingsDialog(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (!BlockingPermissions.allGranted(this)) {
                showMissingPermissionsDialog();
                return;
            }
            DialogBuilder builder = new DialogBuilder(this, R.style.RoundedBorderAlertDialog);
            builder.setMessage(R.string.PermissionPhoneGoToSettings);
            DialogParams params = builder.params;
            params.iconId = R.mipmap.ic_launcher;
            builder.setTitle(R.string.app_name);
            params.cancelable = true;
            CtaDialog previous = this.settingsDialog;
            if (previous != null) {
                try {
                    previous.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            }
            builder.setPositiveButton(R.string.goToPreferences, new SettingsDialogListener(this, (byte) 1));
            builder.setNegativeButton(R.string.ButtonCancelMarket, new DialogDismissListener());
            CtaDialog dialog = this.settingsDialog = builder.create();
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException | IllegalArgumentException ignored) {
            } catch (RuntimeException e) {
                Log.e("MainActivity", "Error al mostrar goToSettingsDialog", e);
            }
        }
    }
}
