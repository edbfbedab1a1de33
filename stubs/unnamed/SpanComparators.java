/* Stands in for ExoPlayer's SlidingPercentile sample comparators (library internal, not served)
 * under the invented name SpanComparators: by arrival index and by value. */
package unnamed;

import java.util.Comparator;

public final class SpanComparators {
    public static final Comparator<Object> BY_INDEX = (a, b) -> ((SpanItem) a).index - ((SpanItem) b).index;
    public static final Comparator<Object> BY_VALUE = (a, b) -> Float.compare(((SpanItem) a).value, ((SpanItem) b).value);
}
