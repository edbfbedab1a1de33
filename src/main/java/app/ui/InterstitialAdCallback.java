package app.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import obvovia.brivivan.MainActivity;
import unnamed.AdLoader;
import unnamed.UiHelper;

/**
 * Load callback for an interstitial ad. It stores the loaded ad in the AdLoader, or clears that
 * field when loading fails.
 */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {

    public final  Activity           activity;
    public final  boolean            showProgress;
    public final boolean   showAfterLoad;

    public InterstitialAdCallback(Activity activity, boolean showProgress, UiHelper helper,
                           boolean showAfterLoad) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.d("AdStrategy", "Intersitial Request Fails");
        Log.d("AdStrategy", adError.toString());
        // UiHelper.dismissDialog() runs only when showProgress was set, and it runs on both the
        // failure and the success path.
        if (showProgress) {
            UiHelper.dismissDialog();
        }
        // Clearing the field means a failed load leaves no earlier ad behind to show.
        AdLoader.getInstance(this.activity).interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        if (showProgress) {
            UiHelper.dismissDialog();
        }
        AdLoader.getInstance(this.activity).interstitialAd = ad;
        Log.d("AdStrategy", "onAdLoaded");
        if (showAfterLoad) {
            ((MainActivity) this.activity).scheduleFollowup(0L);
        }
        InterstitialAd interstitial = ad;
        // Register the full screen content callback on the ad
        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
        });
    }


}
