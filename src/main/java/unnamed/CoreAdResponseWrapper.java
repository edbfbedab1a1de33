package unnamed;

/**
 * Passes the signals object straight to AdsSignalsBase and adds nothing of its own.
 */
public final class CoreAdResponseWrapper extends AdsSignalsBase {
    public CoreAdResponseWrapper(com.google.android.gms.internal.ads.s9 signals) {
        super(signals);
    }
}
