/*
 * Reports the outcome of one banner request. Each callback forwards an event to HsdpReportCache,
 * tagged with the fragment's q() value, the placement and the type "banner"; the failure and load
 * callbacks also log to logcat under AdStrategy. Elapsed times are measured against requestTime,
 * which must be in System.currentTimeMillis() units.
 */
package app.ui;

import android.util.Log;

import ads.AdLoadListener;
import ads.LoadFailure;
import app.torrifen.HsdpReportCache;
import obvovia.brivivan.BaseFragment;

/**
 * Telemetry listener tracking loading time, failures and openings of a banner ad.
 */
public final class BannerAdListener extends AdLoadListener {

    public final BaseFragment fragment;
    /**
     * This is the wall-clock start of the request: with 1000 here and 1450 at onAdLoaded, loadTime
     * is 450 ms.
     */
    public final long requestTime;
    public final String placement;

    public BannerAdListener(BaseFragment fragment, long requestTime, String placement) {
        this.fragment = fragment;
        this.requestTime = requestTime;
        this.placement = placement;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        long tiempo = System.currentTimeMillis() - requestTime;
        Log.d("AdStrategy", "banner fallo tras " + tiempo + " ms: "
                + error.message);
        // Only the error code is reported; the elapsed time goes only to logcat.
        HsdpReportCache.logAdFailed(fragment.q(), placement, "banner",
                error.code);
    }

    @Override
    public final void onAdLoaded() {
        long loadTime = System.currentTimeMillis() - requestTime;
        Log.d("AdStrategy", "banner cargado en " + loadTime
                + " ms desde la peticion");
        HsdpReportCache.logAdLoaded(fragment.q(), placement, "banner", loadTime);
    }

    @Override
    public final void onAdOpened() {
        // An opening carries no timing, only the placement and type.
        HsdpReportCache.logAdOpened(fragment.q(), placement, "banner");
    }
}
