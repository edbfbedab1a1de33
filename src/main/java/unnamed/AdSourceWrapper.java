/*
 * Passes the given s9 signals unchanged to the AdsSignalsBase constructor.
 */
package unnamed;

public final class AdSourceWrapper extends AdsSignalsBase {
    public AdSourceWrapper(com.google.android.gms.internal.ads.s9 adSignals) {
        super(adSignals);
    }
}
