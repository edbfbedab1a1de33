/*
 * Runs as a deferred callback that creates and loads one ad, chosen by type. Type 0 places a
 * banner on a BaseFragment. Type 1 places a medium-rectangle ad through an MrecController, and any
 * other value places one on NumberDetails. Each branch returns early when its host or container is
 * not ready, or when an ad view already exists. The two medium-rectangle branches pass the new
 * view to HsdpReportCache.f and give MrecListener the load start time before requesting the ad.
 */
package app.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.torrifen.HsdpReportCache;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.NumberDetails;
import tasks.DispatchRunnable;

public final class BannerAdLoader implements SimpleCallback {
    /**
     * type also decides how target is cast, so a target that does not match its type throws
     * ClassCastException in onComplete.
     */
    public final int type;
    public final Object target;

    public BannerAdLoader(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        switch (type) {
            case 0 -> {
                BaseFragment f = (BaseFragment) target;
                // An existing banner means no second load. Clearing bannerLoading on every
                // early return lets a later request try again.
                if (!f.A() || f.adContainer == null || f.bannerAdView != null) {
                    f.bannerLoading = false;
                    return;
                }
                // The SDK is initialized before any load is attempted. The actual load is wrapped
                // in a runnable so it can run either now or after layout.
                MobileAds.initialize(f.p(), new NoOpCallback());
                DispatchRunnable loadAdRunnable = new DispatchRunnable(15, f);
                FrameLayout container = f.adContainer;
                // The container was read again into a local, and this repeated null check guards
                // that local value.
                if (container != null) {
                    // Se espera al primer layout si el contenedor aún no tiene ancho.
                    if (container.getWidth() > 0) {
                        loadAdRunnable.run();
                    } else {
                        container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(f, container, loadAdRunnable));
                    }
                }
            }
            case 1 -> {
                MrecController c = (MrecController) target;
                androidx.fragment.app.Fragment f = c.fragment;
                // Unlike the banner branch, this branch has no loading flag to reset, so an early
                // return leaves nothing to clean up.
                if (!f.isAdded() || c.container == null || c.adView != null) return;
                c.adView = new AdView(f.requireActivity());
                c.adView.setAdUnitId(c.adUnitId);
                c.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                // The view is attached to its container before the listener is set and loadAd is
                // called.
                c.attachAdView(c.container);

                HsdpReportCache.f(c.appContext, c.adView, c.tabKey, "mrec");

                // The timestamp is taken just before loadAd. MrecListener receives it together
                // with a mode, which is 0 here and 1 in the NumberDetails branch.
                final long mrecLoadTime = System.currentTimeMillis();
                c.adView.setAdListener(new MrecListener(c, mrecLoadTime, 0));
                c.adView.loadAd(new AdRequest.Builder().build());
            }
            default -> {
                NumberDetails f = (NumberDetails) target;
                if (!f.A() || f.mrecContainer == null || f.adController != null) return;
                f.adController = new AdView(f.Y());
                f.adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                f.adController.setAdSize(AdSize.MEDIUM_RECTANGLE);

                // Wrap-content sizing with horizontal centering keeps the fixed 300x250 dp medium
                // rectangle centered in a wider container.
                FrameLayout.LayoutParams mrecLp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mrecLp.gravity = Gravity.CENTER_HORIZONTAL;
                // Clearing the container first leaves the new ad as its only child.
                f.mrecContainer.removeAllViews();
                f.mrecContainer.addView(f.adController, mrecLp);

                HsdpReportCache.f(f.p(), f.adController, "mrec_result", "mrec");

                final long mrecLoadTime = System.currentTimeMillis();
                f.adController.setAdListener(new MrecListener(f, mrecLoadTime, 1));
                f.adController.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
