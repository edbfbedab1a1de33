/*
 * Passes the s9 source unchanged to AdsSignalsBase.
 */
package unnamed;

public final class AdSignalWrapper extends AdsSignalsBase {
    public AdSignalWrapper(com.google.android.gms.internal.ads.s9 source) {
        super(source);
    }
}
