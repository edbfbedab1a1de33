/* Stands in for ExoPlayer's SlidingPercentile.Sample (library internal, not served) under the
 * invented name SpanItem: one weighted sample with its arrival index. */
package unnamed;

public final class SpanItem {
    public int index;
    public int weight;
    public float value;
}
