package app.ui;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.kp;

import obvovia.brivivan.MainActivity;

/**
 * Load callback for an interstitial ad. It stores the loaded ad on the activity, or clears the
 * field when loading fails.
 */
public final class InterstitialAdCallback extends f5.b_2 {

    public final  MainActivity       activity;
    public final  boolean            showProgress;
    public final boolean   showAfterLoad;

    public InterstitialAdCallback(MainActivity activity, boolean showProgress, n6.s_2 helper,
                           boolean showAfterLoad) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public final void c(s4.k adError) {
        Log.d("AdStrategy", "Intersitial Request Fails");
        Log.d("AdStrategy", adError.toString());
        // n6.s_2.j() runs only when showProgress was set, and it runs on both the failure and the
        // success path.
        if (showProgress) {
            n6.s_2.j();
        }
        // Clearing the field means a failed load leaves no earlier ad behind to show.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void f(Object loadedAd) {
        f5.a_2 ad = (f5.a_2) loadedAd;
        if (showProgress) {
            n6.s_2.j();
        }
        this.activity.interstitialAd = (kp) ad;
        Log.d("AdStrategy", "onAdLoaded");
        if (showAfterLoad) {
            this.activity.showInterstitialAd(0L);
        }
        kp interstitial = this.activity.interstitialAd;
        com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this);
        // Register the full screen content callback on the ad's remote client
        try {
            z4.k0_2 client = interstitial.c;
            // If there is no remote client, registration is skipped without error. A
            // RemoteException is logged, not thrown.
            if (client != null) {
                client.v3(new z4.s_2(contentCallback));
            }
        } catch (RemoteException e) {
            e5.h_2.i("#007 Could not call remote method.", e);
        }
    }


}
