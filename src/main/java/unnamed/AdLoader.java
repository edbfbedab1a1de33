/*
 * The app's ad loader, one per process. Banner and MREC requests wait until the Mobile Ads SDK has
 * started; one interstitial is kept preloaded for free users and shown at most once per
 * MainActivity start (requestCount, reset in onStart).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.InterstitialAdCallback;
import app.ui.SimpleCallback;

public final class AdLoader {
    public static final String INTERSTITIAL_UNIT = "ca-app-pub-0000000000000000/0000000000";
    public static AdLoader instance;

    public final Context context;
    /** Interstitials shown since the last MainActivity.onStart. */
    public int requestCount;
    public InterstitialAd interstitialAd;

    private AdLoader(Context context) {
        this.context = context;
    }

    public static synchronized AdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoader(context.getApplicationContext());
        }
        return instance;
    }

    /** Runs callback once the ads SDK is ready (banner for BaseFragment, MREC for NumberDetails). */
    public void load(final SimpleCallback callback) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                callback.onComplete();
            }
        });
    }

    public synchronized void preload(Activity activity) {
        if (AdUtils.isPremium(activity) || interstitialAd != null) {
            return;
        }
        InterstitialAd.load(activity, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialAdCallback(activity, false, null, false));
    }

    public synchronized void show(Activity activity) {
        if (requestCount > 0 || AdUtils.isPremium(activity)) {
            return;
        }
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            preload(activity);
            return;
        }
        requestCount++;
        interstitialAd = null;
        ad.show(activity);
        preload(activity);
    }
}
