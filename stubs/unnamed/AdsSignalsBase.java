/* Stands in for the Mobile Ads SDK's base of its signal wrappers (library internal, not served)
 * under the invented name AdsSignalsBase: it keeps the signals object. */
package unnamed;

public abstract class AdsSignalsBase {
    public final com.google.android.gms.internal.ads.s9 signals;

    public AdsSignalsBase(com.google.android.gms.internal.ads.s9 signals) {
        this.signals = signals;
    }
}
