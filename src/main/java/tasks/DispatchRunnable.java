/*
 * Deferred ad step of BannerAdLoader (kind 15, target BaseFragment): once the banner container has
 * a width, builds the adaptive banner for it, reports its events through BannerAdListener, puts it
 * in the container and requests the ad.
 */
package tasks;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import obvovia.brivivan.BaseFragment;
import unnamed.BannerAdListener;

public final class DispatchRunnable implements Runnable {
    public static final String BANNER_UNIT = "ca-app-pub-0000000000000000/0000000000";
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        BaseFragment f = (BaseFragment) target;
        if (!f.A() || f.adContainer == null || f.bannerAdView != null) {
            f.bannerLoading = false;
            return;
        }
        DisplayMetrics metrics = f.u().getDisplayMetrics();
        int widthDp = (int) (f.adContainer.getWidth() / metrics.density);
        AdView banner = new AdView(f.Z());
        banner.setAdUnitId(BANNER_UNIT);
        banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(f.Z(), widthDp));
        banner.setAdListener(new BannerAdListener(f, System.currentTimeMillis(), "banner_main"));
        f.bannerAdView = banner;
        f.bannerLoading = false;
        f.attachBannerAd();
        banner.loadAd(new AdRequest.Builder().build());
    }
}
