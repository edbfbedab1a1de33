/*
 * Receives the full-screen ad lifecycle callbacks o, p, r, s and t and routes each one by kind,
 * which the constructor fixes for good. Kind 0 holds an AdHost: it logs every event and clears
 * host.strategy.interstitialAd when the ad is dismissed (p) or fails to show (r). Kind 1 holds the
 * of1 holder and forwards only p and t, casting it to f01 and calling c or k on its b_3 field; it
 * ignores o, r and s.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdCallback extends ry2 {
    
    /**
     * Holds an AdHost when kind is 0 and the of1 holder when kind is 1; every method casts it
     * according to kind.
     */
    public final Object owner;
    public final byte kind;

    /**
     * Full-screen content callbacks for the app's own interstitial; events are logged
     * and the cached ad is cleared once it is dismissed or fails to show.
     */
    public AdCallback(AdHost host) {
        super();
        this.kind = 0;
        this.owner = host;
    }

    /**
     * Full-screen content callbacks forwarded to a mediation interstitial listener.
     */
    public AdCallback(AbstractAdViewAdapter adapter, of1 holder) {
        super();
        this.kind = 1;
        // Only holder is kept; the adapter argument is not stored.
        this.owner = holder;
    }

    @Override
    public final void o() {
        byte currentKind = this.kind;
        switch (currentKind) {
            case 0:
                Log.d("AdStrategy", "Ad was clicked.");
                return;
            default:
        }
    }

    @Override
    public final void p() {
        byte currentKind = this.kind;
        Object target = this.owner;
        switch (currentKind) {
            case 0:
                Log.d("AdStrategy", "Ad dismissed fullscreen content.");
                // Clear the cached ad reference.
                ((AdHost) target).strategy.interstitialAd = null;
                return;
            default:
                f01 listener = (f01) target;
                ih4.h("#008 Must be called on the main UI thread.");
                fo4.d("Adapter called onAdClosed.");

                // A RemoteException from the forwarded call is caught and logged, so the callback
                // never throws it.
                try {
                    ((d04) listener.b_3).c();
                } catch (RemoteException e) {
                    fo4.l("#007 Could not call remote method.", e);
                }
        }
    }

    @Override
    public final void r() {
        switch (this.kind) {
            case 0:
                Log.d("AdStrategy", "Ad failed to show fullscreen content.");
                // Clear the cached ad reference.
                ((AdHost) this.owner).strategy.interstitialAd = null;
                return;
            default:
        }
    }

    @Override
    public final void s() {
        byte currentKind = this.kind;
        switch (currentKind) {
            case 0:
                Log.d("AdStrategy", "Ad recorded an impression.");
                return;
            default:
        }
    }

    @Override
    public final void t() {
        byte currentKind = this.kind;
        switch (currentKind) {
            case 0:
                Log.d("AdStrategy", "Ad showed fullscreen content.");
                return;
            default:
                f01 listener = (f01) this.owner;
                ih4.h("#008 Must be called on the main UI thread.");
                fo4.d("Adapter called onAdOpened.");

                try {
                    ((d04) listener.b_3).k();
                } catch (RemoteException e) {
                    fo4.l("#007 Could not call remote method.", e);
                }
        }
    }
}
