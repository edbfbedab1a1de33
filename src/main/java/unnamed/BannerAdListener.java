/*
 * Reports a banner ad's load, failure and impression events to the debug log and to AdAnalytics.
 * Each analytics call is tagged with the fragment's p() value, the placa string and the fixed type
 * "banner".
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import obvovia.brivivan.BaseFragment;

public final class BannerAdListener extends AdListener {

    public final BaseFragment fragment;

    /**
     * Wall-clock time of the request; the load and failure paths subtract it from the current time
     * to get elapsed milliseconds.
     */
    public final long inicioMillis;

    public final String placa;

    public BannerAdListener(BaseFragment fragment, long inicioMillis, String placa) {
        super();
        this.fragment = fragment;
        this.inicioMillis = inicioMillis;
        this.placa = placa;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("AdStrategy", "banner fallo tras " + (System.currentTimeMillis() - this.inicioMillis) + " ms: " + error.getMessage());
        // Only the error code goes to analytics; the error message reaches the debug log alone.
        AdAnalytics.logLoadFailed(this.fragment.p(), this.placa, "banner", error.getCode());
    }

    @Override
    public final void onAdImpression() {
        AdAnalytics.logImpression(this.fragment.p(), this.placa, "banner");
    }

    @Override
    public final void onAdLoaded() {
        long elapsed = System.currentTimeMillis() - this.inicioMillis;
        StringBuilder message = new StringBuilder();
        message.append("banner cargado en ");
        message.append(elapsed);
        message.append(" ms desde la peticion");
        Log.d("AdStrategy", message.toString());
        // E.g. a request at 1000 ms that loads at 1350 ms passes 350 as the first argument.
        AdAnalytics.logLoaded(elapsed, this.fragment.p(), this.placa, "banner");
    }
}
