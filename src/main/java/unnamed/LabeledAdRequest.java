/*
 * Pairs an ad request object with a string label, both fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfqc;

public final class LabeledAdRequest {
    public final String label;
    public final zzfqc request;

    public LabeledAdRequest(zzfqc request, String label) {
        this.label = label;
        this.request = request;
    }
}
