/*
 * Reports its duration straight from field z of the wrapped mc source, and hands the seek table to
 * the superclass.
 */
package unnamed;

public final class OffsetDurationSource extends DurationSource {
    public final com.google.android.gms.internal.ads.mc source;

    public OffsetDurationSource(com.google.android.gms.internal.ads.mc source, SeekTable seekTable) {
        super(seekTable);
        this.source = source;
    }

    @Override
    public final long getDurationUs() {
        return this.source.z;
    }
}
