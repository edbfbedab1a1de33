/*
 * Subclass that adds nothing of its own; it only passes its argument to the base constructor.
 */
package unnamed;

public final class AdRequestWrapper extends AdsSignalsBase {
    public AdRequestWrapper(com.google.android.gms.internal.ads.s9 s9Var) {
        super(s9Var);
    }
}
