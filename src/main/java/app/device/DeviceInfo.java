/*
 * Context-backed helper that answers device queries: Android ID, country code, screen size class,
 * action bar height, package lookups and whether a binder caller is an instant app. Some calls
 * depend on the type fixed at construction; createLoader, for one, switches on it to pick a data
 * loader. The Android ID and country code are cached in static fields, so the first value found is
 * shared by every instance for the life of the process. getInstance keeps a single type 9 instance
 * in the static instance field.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import app.checks.Checks;
import app.emoji.MetadataLoader;
import app.emoji.NamedThreadFactory;
import app.helpers.AppUtils;
import app.inject.InstanceSupplier;
import app.loader.ContextDataLoader;
import app.loader.DataLoader;
import app.loader.DataLoaderFactory;
import app.loader.DataLoaderRegistry;
import app.loader.ResourceFetcher;
import app.loader.UriDataLoader;
import app.network.RequestErrorListener;
import app.network.RequestResultListener;
import rating.RateHelper;

import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import obvovia.brivivan.R;

public final class DeviceInfo implements DataLoaderFactory, ResourceFetcher, RequestErrorListener, RequestResultListener, InstanceSupplier, com.google.android.gms.internal.playcore_hsdp.c_2, MetadataLoader {
    public static String androidId;
    public static String countryCode;
    public static DeviceInfo instance;

    public Context context;
    public final int type;
    public DeviceInfo(int type){
        this.type = type;
    }
    public DeviceInfo(Context context, int type){
        this.type = type;
        // Type 13 stores the application context without checks. Every other type checks both the
        // given context and its application context for null before storing the application
        // context.
        switch (this.type) {
            case 13:
                this.context = context.getApplicationContext();
                break;
            default:
                Checks.checkNotNull(context);
                Context applicationContext = context.getApplicationContext();
                Checks.checkNotNull(applicationContext);
                this.context = applicationContext;
        }
    }
    public DeviceInfo(Context context, int type, boolean b) {
        this.type = type;
        this.context = context;
    }
    public static DeviceInfo forContext(Context context){
        DeviceInfo info = new DeviceInfo(6);
        info.context = context;
        return info;
    }
    public static DeviceInfo getInstance(Context context){
        // Only the first caller's context is kept; later calls return the same instance whatever
        // context they pass.
        if(instance == null){
            DeviceInfo deviceInfo = new DeviceInfo(9);
            deviceInfo.context = context;
            instance = deviceInfo;
        }
        return instance;
    }
    @Override
    public Object a(){
        return HsdpDeepLinkServiceFactory._lambda$createInternal$1(context);
    }
    @Override
    public Class getDrawableType() {
        return Drawable.class;
    }
    @Override
    public void initialize(RateHelper rateHelper){
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // With a core size of 0 and an unbounded queue, one worker runs queued tasks one at a time
        // and exits after 15 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.work.impl.utils.b_2(9, this, rateHelper, threadPoolExecutor));
    }
    @Override
    public void onDrawableLoaded(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
    @Override
    public DataLoader createLoader(DataLoaderRegistry multiModelLoaderFactory) {
        // Types 1 and 3 build a ContextDataLoader, whose second argument is this object for type 1
        // and the registry's Integer-to-AssetFileDescriptor loader for type 3. Type 2 builds a
        // UriDataLoader with mode 0. Every other type, including the 0 used by DeviceInfoHolder,
        // builds one with mode 2.
        switch (type) {
            case 1: return new ContextDataLoader(context, this);
            case 2: return new UriDataLoader(context, 0);
            case 3: return new ContextDataLoader(context, multiModelLoaderFactory.loaderFor(Integer.class, AssetFileDescriptor.class));
            default: return new UriDataLoader(context, 2);
        }
    }
    @Override
    public Object loadDrawable(int i, Resources.Theme theme, Resources resources) {
        Context context = this.context;
        return AppUtils.getDrawableCompat(context, context, i, theme);
    }
    @Override
    public Object get() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    public String getAndroidId() {
        // A null result from Settings is not cached, so the lookup repeats on the next call.
        if (androidId == null){
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }
    /**
     * Takes flags first and the package name second, the reverse of PackageManager's order; an
     * unknown package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo2(int flags, String packageName)
            throws PackageManager.NameNotFoundException{
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
    @Override
    public void showNotSpamThanks(Object arg0) {
        String response = (String) arg0;
        Toast.makeText(context, R.string.NotSpamThanks, Toast.LENGTH_LONG).show();
    }
    @Override
    public void showAddFailure(VolleyError error) {
        Toast.makeText(context, R.string.CoopNumberNotAdded, Toast.LENGTH_LONG).show();
    }
    /**
     * Classifies the screen into a size bucket from 2 (smallest) to 5 (largest).
     */
    public int getScreenSizeClass() {
        Configuration c = context.getResources().getConfiguration();
        int w = c.screenWidthDp;
        int h = c.screenHeightDp;
        // A phone at 411×731 dp with a smallest width of 411 misses this test, passes the next one
        // and, being at least 360 wide, gets 3. A 320 dp width gets 2, and a tablet with a
        // smallest width of 800 gets 5.
        if (c.smallestScreenWidthDp > 600 || w > 600
                || (w > 960 && h > 720) || (w > 720 && h > 960)) {
            return 5;
        }
        // Widths of 481 to 499 qualify only with a height of at most 640, so 490×800 falls through
        // to 4, as does any width from 500 to 600.
        if (w < 500 && (w <= 640 || h <= 480) && (w <= 480 || h <= 640)) {
            return (w < 360) ? 2 : 3;
        }
        return 4;
    }
    public PackageInfo getPackageInfo2(int flags, String packageName)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager()
                .getPackageInfo(packageName, flags);
    }
    public int getActionBarHeight() {
        int height;
        Context context = this.context;
        TypedArray attrs = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.ActionBar,
                R.attr.actionBarStyle, 0);
        // Defaults to 0 when the style does not set the dimension at index 13.
        height = attrs.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        if (!context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs)) {
            height = Math.min(height, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        // Returns the TypedArray for reuse, so it must not be read after this line.
        attrs.recycle();
        return height;
    }
    public String getCountryCode() {
        if (countryCode == null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService("phone");
                String s = telephonyManager != null ? telephonyManager.getSimCountryIso()
                        : null;
                // Only two-letter codes are accepted. Each is lowercased with Locale.US so that
                // locale-specific casing, such as the Turkish dotted i, cannot alter it; GB
                // becomes gb.
                if (s != null && s.length() == 2) {
                    countryCode = s.toLowerCase(Locale.US);
                    return countryCode;
                }
                // The network country is not consulted for a CDMA phone.
                if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    s = telephonyManager.getNetworkCountryIso();
                    if (s != null && s.length() == 2) {
                        countryCode = s.toLowerCase(Locale.US);
                        return countryCode;
                    }
                }
                // The default locale's country is tried last; when the locale has no country it is
                // empty, and the code falls back to us.
                s = Locale.getDefault().getCountry();
                if (s != null && s.length() == 2) {
                    countryCode = s.toLowerCase(Locale.US);
                } else {
                    countryCode = "us";
                }
            } catch (Exception e) {
                // Any exception during the lookups also caches us, just as a found code would be
                // cached.
                countryCode = "us";
            }
        }
        return countryCode;
    }
    public boolean isCallerInstantApp() {
        Context context = this.context;
        // When the caller is this process, as with a direct call outside a binder transaction, the
        // question is asked about this app. Otherwise the calling uid's package name is looked up,
        // and an unknown uid gives false.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return context.getPackageManager().isInstantApp();
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
