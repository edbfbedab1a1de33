/*
 * Passes the signals object straight to AdsSignalsBase and adds nothing of its own.
 */
package unnamed;

public final class CoreAdRequestWrapper extends AdsSignalsBase {
    public CoreAdRequestWrapper(com.google.android.gms.internal.ads.s9 signals) {
        super(signals);
    }
}
