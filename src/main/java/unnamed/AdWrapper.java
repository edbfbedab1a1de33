/*
 * Holds a single ads adapter reference, set once at construction.
 */
package unnamed;

public final class AdWrapper {
    public final com.google.android.gms.internal.ads.e adapter;

    public AdWrapper(com.google.android.gms.internal.ads.e adapter) {
        this.adapter = adapter;
    }
}
