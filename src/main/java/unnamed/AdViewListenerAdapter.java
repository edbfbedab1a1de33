/*
 * Receives ad lifecycle and app-event callbacks and relays them to the remote listener held by a
 * MediationListenerBridge. Every relay follows the same steps: cast the stored listener,
 * null-check it, run the main-thread check, log at debug level, then call the remote listener. A
 * RemoteException from that call is logged as a warning and is never rethrown. Load failures are
 * the exception to this pattern and are handed whole to the bridge.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdViewListenerAdapter extends AdListenerBase implements AppEventHandler, AdClickHandler {

    /**
     * Must be a MediationListenerBridge at run time; each callback casts it and throws
     * ClassCastException otherwise.
     */
    public final BannerListener listener;

    public AdViewListenerAdapter(AbstractAdViewAdapter adapter, BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        // Fails fast with a NullPointerException if no listener was given.
        bridge.getClass();
        // Runs before any remote call, so the relay is only attempted after the thread check.
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClicked.");
        try {
            // keeps the RemoteException catch valid
            if (false) {
                throw (RemoteException) null;
            }
            ((RemoteAdListener) bridge.remoteListener).onAdClicked();
        } catch (RemoteException e) {
            // Failures are logged and swallowed, so the ad flow continues even if the remote side
            // is gone.
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdClosed() {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        bridge.getClass();
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClosed.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((RemoteAdListener) bridge.remoteListener).onAdClosed();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        ((MediationListenerBridge) this.listener).onAdFailedToLoad(error);
    }

    @Override
    public final void onAdLoaded() {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        bridge.getClass();
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdLoaded.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((RemoteAdListener) bridge.remoteListener).onAdLoaded();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdOpened() {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        bridge.getClass();
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        // Same relay pattern as onAdClicked; only the remote method differs.
        AdLog.debug("Adapter called onAdOpened.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((RemoteAdListener) bridge.remoteListener).onAdOpened();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAppEvent(String name, String info) {
        MediationListenerBridge bridge = (MediationListenerBridge) this.listener;
        bridge.getClass();
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAppEvent.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((RemoteAdListener) bridge.remoteListener).onAppEvent(name, info);
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }
}
