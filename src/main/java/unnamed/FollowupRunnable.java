/*
 * Posted by MainActivity.scheduleFollowup: shows the interstitial that AdLoader holds, if one has
 * loaded, and drops it so it is shown once.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import obvovia.brivivan.MainActivity;

public final class FollowupRunnable implements Runnable {
    public final byte kind;
    public final MainActivity activity;

    public FollowupRunnable(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed() || AdUtils.isPremium(activity)) {
            return;
        }
        AdLoader loader = AdLoader.getInstance(activity);
        InterstitialAd ad = loader.interstitialAd;
        if (ad != null) {
            loader.interstitialAd = null;
            ad.show(activity);
        }
    }
}
