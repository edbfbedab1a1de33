/*
 * Passes the given s9 straight to the AdsSignalsBase constructor and adds no state or behaviour of
 * its own.
 */
package unnamed;

public final class AdsSignalsHolder extends AdsSignalsBase {
    public AdsSignalsHolder(com.google.android.gms.internal.ads.s9 adsSignals) {
        super(adsSignals);
    }
}
