/*
 * Gathers unrelated callback roles in one class: kind picks the role an instance plays, and
 * delegate holds the object it acts on, cast to the type that role needs. Roles include reading
 * notification parameters from a Bundle, building the single shared Volley request queue and
 * posting responses through a Handler-backed executor, and logging profile install results. Others
 * measure child views for a layout manager, send telemetry over a Binder, forward task results and
 * apply window insets. A method called on an instance built for another role fails its cast with
 * ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.android.volley.VolleyError;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.ab_2;
import com.google.android.gms.internal.ads.jb_2;
import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.xa;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared implementation of several callbacks; {@link #kind} selects the behaviour
 * and {@link #delegate} holds the object each one works on.
 */
public class MultiDelegate implements y2.f_2, OnApplyWindowInsetsListener, s6.c_2, s6.e_2, t1.c_2, u8.a_2, v1.a1_2, s6.f_2, v5.j_2 {
    /**
     * Most constructors set it; getRequestQueue assigns it after construction, and the (int,
     * boolean) constructor leaves it null.
     */
    public Object delegate;
    public final int kind;
    /**
     * Created by the first getRequestQueue call and returned by every later one.
     */
    public static MultiDelegate sharedQueue;

    public MultiDelegate(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Drops the six-character "gcm.n." prefix for log messages, e.g. "gcm.n.title" becomes
     * "title"; other keys pass through unchanged.
     */
    public static String stripGcmPrefix(String str) {
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives null, and
     * Boolean.parseBoolean returns false for it.
     */
    public boolean getBoolean(String str) {
        String param = getParam(str);
        return "1".equals(param) || Boolean.parseBoolean(param);
    }

    /**
     * Copies the bundle, then removes every key that neither starts with "google.c.a." nor equals
     * "from". The loop walks the delegate's keys and removes from the copy, so the set being
     * iterated is never changed.
     */
    public Bundle getCustomParams() {
        Bundle bundle = new Bundle((Bundle) this.delegate);
        for (String str : ((Bundle) this.delegate).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    public r0.h_2 getFallbackFactory(int id) {
        return null;
    }

    @Override
    public int g() {
        return ((v1.g0) this.delegate).E();
    }

    public r0.h_2 getViewFactory(int id) {
        return null;
    }

    @Override
    public void a(Object obj) {
        ((j9.d_2) this.delegate).a.a.p();
    }

    @Override
    public View o(int index) {
        return ((v1.g0) this.delegate).u(index);
    }

    @Override
    public int j() {
        v1.g0 layoutManager = (v1.g0) this.delegate;
        return layoutManager.n - layoutManager.F();
    }

    @Override
    public int d(View view) {
        // Left edge of the child, less the b inset from its layout params and less its left
        // margin; e.g. left 40, inset 8 and margin 4 give 28.
        ViewGroup.MarginLayoutParams layoutParams = (v1.h0_2) view.getLayoutParams();
        return view.getLeft() - ((v1.h0_2) view.getLayoutParams()).b.left - layoutParams.leftMargin;
    }

    @Override
    public int p(View view) {
        // Right edge of the child plus the b inset and the right margin; e.g. right 200, inset 8
        // and margin 4 give 212.
        ViewGroup.MarginLayoutParams layoutParams = (v1.h0_2) view.getLayoutParams();
        return view.getRight() + ((v1.h0_2) view.getLayoutParams()).b.right + layoutParams.rightMargin;
    }

    @Override
    public void f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps the install result code to its name for the log; code 9 and unknown codes log an empty
     * message.
     */
    @Override
    public void h(int code, Object obj) {
        String str;
        switch (code) {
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
        // Codes 6, 7 and 8 are failures logged at error level, with obj cast to Throwable, so for
        // them obj must be a Throwable or null.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    /**
     * Lets a checked Throwable leave a method that cannot declare it: the cast to T is erased, so
     * the original object is thrown unchanged. The RuntimeException return type only lets callers
     * write "throw sneakyRethrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void l(VolleyError volleyError) {
        SpamNumbersSyncTask spamNumbersSyncTask = (SpamNumbersSyncTask) this.delegate;
        SpamServer spamServer = spamNumbersSyncTask.server;
        SpamServer defaultServer = SpamServer.DEFAULT;
    }

    /**
     * Writes obj with a z9.d_2 writer built from the four settings of the z9.c_2 delegate; an
     * IOException is ignored, and whatever the StringWriter holds is returned.
     */
    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            z9.d_2 jsonWriter = new z9.d_2(stringWriter, ((z9.c_2) this.delegate).a, ((z9.c_2) this.delegate).b, ((z9.c_2) this.delegate).c, ((z9.c_2) this.delegate).d);
            jsonWriter.h(obj);
            jsonWriter.j();
            jsonWriter.b.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    /**
     * Builds on the first call a request queue with a disk cache in the "volley" folder under the
     * app cache directory, one cache dispatcher and four network dispatchers. Responses are
     * delivered through a Handler on the main looper.
     */
    public static MultiDelegate getRequestQueue(Context context) {
        if (sharedQueue == null) {
            // The holder's delegate stays null until the finished queue is assigned below.
            MultiDelegate multiDelegate = new MultiDelegate(1, false);
            File file = new File(context.getCacheDir(), "volley");
            try {
                String packageName = context.getPackageName();
                int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            z2.f_2 stack = new z2.f_2();
            z2.a_2 network = new z2.a_2(stack);
            jb_2 cache = new jb_2(file, 2);
            MultiDelegate delivery = new MultiDelegate(new Handler(Looper.getMainLooper()));
            ab_2 queue = new ab_2();
            queue.a = new AtomicInteger();
            queue.e = new HashMap();
            queue.b = new HashSet();
            queue.c = new PriorityBlockingQueue();
            queue.d = new PriorityBlockingQueue();
            queue.i = new ArrayList();
            queue.f = cache;
            queue.g = network;
            // Four slots, so the loop below starts four network dispatchers.
            queue.j = new xa[4];
            queue.h = delivery;
            // Stop any dispatchers still running before starting new ones.
            y2.b_2 cacheDispatcher = (y2.b_2) queue.k;
            if (cacheDispatcher != null) {
                cacheDispatcher.e = true;
                cacheDispatcher.interrupt();
            }
            // The array was just allocated, so its entries are all null here and none is
            // interrupted.
            for (xa dispatcher : (xa[]) queue.j) {
                if (dispatcher != null) {
                    dispatcher.c = true;
                    dispatcher.interrupt();
                }
            }
            // The cache dispatcher gets queues c and d, the cache and the delivery; each network
            // dispatcher gets only d, which is the queue the two kinds of thread share.
            y2.b_2 newCacheDispatcher = new y2.b_2((PriorityBlockingQueue) queue.c, (PriorityBlockingQueue) queue.d, (jb_2) queue.f, (MultiDelegate) queue.h);
            queue.k = newCacheDispatcher;
            newCacheDispatcher.start();
            for (int i = 0; i < ((xa[]) queue.j).length; i++) {
                xa networkDispatcher = new xa((PriorityBlockingQueue) queue.d, (z2.a_2) queue.g, (jb_2) queue.f, (MultiDelegate) queue.h, 1);
                ((xa[]) queue.j)[i] = networkDispatcher;
                networkDispatcher.start();
            }
            // The holder is published only after all dispatcher threads have started.
            multiDelegate.delegate = queue;
            sharedQueue = multiDelegate;
        }
        return sharedQueue;
    }

    /**
     * True only when "gcm.n.e" or its long form "gcm.notification.e" holds exactly "1"; unlike
     * getBoolean, "true" gives false.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Writes the interface token, then 0 for null telemetry, or 1 followed by the parcelled data.
     * It sends transaction 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel, then completes
     * source with null.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            w5.e_2 client = (y5.c_2) obj;
            s6.g_2 source = (s6.g_2) obj2;
            og service = (y5.a_2) client.t();
            Parcelable telemetryData = (TelemetryData) this.delegate;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.c);
            int ignored = h6.a_2.a;
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                service.b.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even if transact throws.
                parcel.recycle();
            }
            source.b(null);
        } catch (Throwable th) {
            // Any failure, checked or not, reaches the caller unchanged.
            throw sneakyRethrow(th);
        }
    }

    /**
     * A failed task passes its exception, wrapped by kotlin.b_2.a, to c(). Without an exception, a
     * set d flag calls p(null), and otherwise c() gets the task's i() result.
     */
    @Override
    public void e(s6.n_2 task) {
        Exception exception = task.h();
        if (exception == null) {
            if (task.d) {
                ((le.h_2) this.delegate).p(null);
                return;
            } else {
                ((le.h_2) this.delegate).c(task.i());
                return;
            }
        }
        ((le.h_2) this.delegate).c(kotlin.b_2.a(exception));
    }

    /**
     * Null settings log a warning and return com.bumptech.glide.e_2.k(null). Otherwise two tasks
     * from the controller are put in a list and passed to com.bumptech.glide.e_2.r.
     */
    @Override
    public s6.n_2 i(Object obj) {
        e9.a_2 settings = (e9.a_2) obj;
        com.google.firebase.crashlytics.internal.common.a_2 controller = ((w8.h_2) this.delegate).e;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return com.bumptech.glide.e_2.k(null);
        }
        return com.bumptech.glide.e_2.r(Arrays.asList(new s6.n_2[]{com.google.firebase.crashlytics.internal.common.a_2.a(controller), controller.m.m(null, controller.e.a)}));
    }

    /**
     * The request is marked with j = true and the "post-response" marker before the job is queued,
     * so both are in place before the executor can run it.
     */
    public void enqueueResponse(y2.e_2 request, a3.c_2 response, x2.m_2 runnable) {
        request.j = true;
        request.a("post-response");
        ((o0.j_2) this.delegate).execute(new v5.a0_2(4, request, response, runnable, false));
    }

    /**
     * Looks the key up as given. Only when it is missing and starts with "gcm.n." does it try the
     * "gcm.notification." form, e.g. "gcm.n.title" then "gcm.notification.title". Returns null
     * when neither exists.
     */
    public String getParam(String str) {
        if (!((Bundle) this.delegate).containsKey(str) && str.startsWith("gcm.n.")) {
            String strReplace = !str.startsWith("gcm.n.") ? str : str.replace("gcm.n.", "gcm.notification.");
            if (((Bundle) this.delegate).containsKey(strReplace)) {
                str = strReplace;
            }
        }
        return ((Bundle) this.delegate).getString(str);
    }

    /**
     * Returns null for a missing or empty value and for text that is not an int; e.g. "12" gives
     * 12, while "12a" logs a warning and gives null.
     */
    public Integer getInteger(String str) {
        String param = getParam(str);
        if (!TextUtils.isEmpty(param)) {
            try {
                return Integer.valueOf(Integer.parseInt(param));
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(str) + "(" + param + ") into an int");
            }
        }
        return null;
    }

    /**
     * Returns null for a missing or empty value, and for malformed JSON after logging it.
     */
    public JSONArray getJsonArray(String str) {
        String param = getParam(str);
        if (!TextUtils.isEmpty(param)) {
            try {
                return new JSONArray(param);
            } catch (JSONException unused) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(str) + ": " + param + ", falling back to default");
            }
        }
        return null;
    }

    /**
     * A direct value for str2 wins. Otherwise "<str2>_loc_key" names a string resource in package
     * str, and "<str2>_loc_args", if it is a JSON array, supplies the format arguments. An unknown
     * resource or a missing argument gives null.
     */
    public String getLocalizedString(Resources resources, String str, String str2) {
        String[] strArr;
        String param = getParam(str2);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        String param2 = getParam(str2 + "_loc_key");
        if (TextUtils.isEmpty(param2)) {
            return null;
        }
        int identifier = resources.getIdentifier(param2, "string", str);
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(str2 + "_loc_key") + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        JSONArray jsonArray = getJsonArray(str2 + "_loc_args");
        if (jsonArray == null) {
            strArr = null;
        } else {
            int length = jsonArray.length();
            strArr = new String[length];
            for (int i = 0; i < length; i++) {
                // optString turns each element, numbers included, into text; e.g. [3] becomes the
                // argument "3".
                strArr[i] = jsonArray.optString(i);
            }
        }
        if (strArr == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, strArr);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(str2) + ": " + Arrays.toString(strArr) + " Default value will be used.", e);
            return null;
        }
    }

    public boolean performAction(int id, int action, Bundle arguments) {
        return false;
    }

    /**
     * other is only checked to be non-null and is not stored.
     */
    public MultiDelegate(MultiDelegate other, j9.d_2 delegate) {
        this.kind = 8;
        this.delegate = delegate;
        Objects.requireNonNull(other);
    }

    @Override
    public void q(Bundle bundle) {
        ((l8.d_2) this.delegate).d("clx", "_ae", bundle);
    }

    /**
     * Copies the bundle, so later changes to the caller's bundle do not reach the parameter reads.
     */
    public MultiDelegate(Bundle bundle) {
        this.kind = 19;
        this.delegate = new Bundle(bundle);
    }

    /**
     * kind is set but delegate is left null.
     */
    public MultiDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 16 delivery: responses are handed to an o0.j_2 built over the given handler.
     */
    public MultiDelegate(Handler handler) {
        this.kind = 16;
        this.delegate = new o0.j_2(2, handler);
    }

    public MultiDelegate(w8.h_2 delegate, String name) {
        this.kind = 15;
        this.delegate = delegate;
    }

    /**
     * Kind 9 gets a new s6.n_2; every other kind gets an r0.i_2 built over this instance.
     */
    public MultiDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.delegate = new s6.n_2();
                break;
            default:
                this.delegate = new r0.i_2(this);
                break;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 4 copies three inset values into the padding state and calls e(); every other kind
        // treats delegate as an AppBarLayout. The insets are returned unchanged in both cases.
        switch (this.kind) {
            case 4:
                r7.g_2 paddingState = (r7.g_2) this.delegate;
                paddingState.l = windowInsetsCompat.a();
                paddingState.m = windowInsetsCompat.b();
                paddingState.n = windowInsetsCompat.c();
                paddingState.e();
                return windowInsetsCompat;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
                WeakHashMap weakHashMap = androidx.core.view.c1_2.a;
                // Insets are kept only when the app bar fits system windows; otherwise null is
                // stored, which clears any insets kept earlier.
                WindowInsetsCompat rootWindowInsets = appBarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
                // Layout is requested only when the stored insets change, so repeated identical
                // insets cause no extra pass.
                if (!Objects.equals(appBarLayout.g, rootWindowInsets)) {
                    appBarLayout.g = rootWindowInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
        }
    }
}
