/*
 * Keeps state for one of two unrelated uses, chosen by constructor. With a
 * StaggeredGridLayoutManager, it holds a column of child views and caches the coordinates of its
 * first and last views, using Integer.MIN_VALUE for "not yet known". With the no-argument
 * constructor, it holds a sliding window of weighted float samples capped at a total weight of
 * 2000, and answers weighted-median queries. In that mode the fields are reused: layoutManager is
 * a pool of recycled SpanItem objects and cachedStart records how the list is currently sorted.
 * Each method casts layoutManager for its own mode, so calling a method of the other mode fails
 * with a ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

public final class StaggeredSpan {
    /**
     * Holds either a StaggeredGridLayoutManager or a SpanItem[5] pool, depending on which
     * constructor ran.
     */
    public final Object layoutManager;
    public final ArrayList views;
    /**
     * In sample mode, cachedStart is the current sort order: 1 means sorted by the BY_INDEX
     * comparator, 0 by BY_VALUE, and -1 neither. cachedEnd is the counter that gives each new
     * sample its index, and poolSize is how many pooled items are ready for reuse.
     */
    public int cachedStart;
    public int cachedEnd;
    public int totalWeight;
    public int poolSize;

    // Weighted-sample mode: layoutManager holds a pool of recycled samples, cachedStart the current sort order.
    public StaggeredSpan() {
        // poolSize starts at 0, so the first samples are always allocated fresh and only trimmed
        // samples fill the pool.
        this.layoutManager = new SpanItem[5];
        this.views = new ArrayList<>();
        // -1 matches neither sort code, so the first add or median call always sorts.
        this.cachedStart = -1;
    }

    public StaggeredSpan(StaggeredGridLayoutManager layoutManager, int i) {
        this.views = new ArrayList<>();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.layoutManager = layoutManager;
        this.totalWeight = 0;
        this.poolSize = i;
    }

    /**
     * Requires at least one view, because get(size - 1) on an empty list throws; getEndLine checks
     * for this before calling.
     */
    public final void updateCachedEnd() {
        ArrayList arrayList = this.views;
        View view = (View) arrayList.get(arrayList.size() - 1);
        StaggeredLayoutParams staggeredLayoutParams = (StaggeredLayoutParams) view.getLayoutParams();
        this.cachedEnd = OrientationHelper.createOrientationHelper((StaggeredGridLayoutManager) layoutManager, ((StaggeredGridLayoutManager) layoutManager).getOrientation()).getDecoratedEnd(view);
        // getClass() throws NullPointerException if the last view has no layout params.
        staggeredLayoutParams.getClass();
    }

    /**
     * poolSize is left unchanged, and the next start or end query recomputes from the views.
     */
    public final void reset() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.totalWeight = 0;
    }

    public final int findFirstVisiblePosition() {
        boolean z = ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
        ArrayList arrayList = this.views;
        // When the manager lays out in reverse, the scan runs from the last view to the first, so
        // the two finders swap directions.
        if (z) {
            return findFullyVisiblePosition(arrayList.size() - 1, -1);
        }
        return findFullyVisiblePosition(0, arrayList.size());
    }

    public final int findLastVisiblePosition() {
        boolean z = ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
        ArrayList arrayList = this.views;
        if (z) {
            return findFullyVisiblePosition(0, arrayList.size());
        }
        return findFullyVisiblePosition(arrayList.size() - 1, -1);
    }

    // Returns the position of the first child in the range that is visible but sticks out of the bounds.
    public final int findFullyVisiblePosition(int i, int i2) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        OrientationHelper r = OrientationHelper.createOrientationHelper(staggeredGridLayoutManager, staggeredGridLayoutManager.getOrientation());
        int m = r.getStartAfterPadding();
        int i3 = r.getEndAfterPadding();
        // i is the inclusive first index and i2 the exclusive stop, so the step is +1 or -1.
        int i4 = i2 > i ? 1 : -1;
        while (i != i2) {
            View view = (View) views.get(i);
            int g = r.getDecoratedStart(view);
            int d = r.getDecoratedEnd(view);
            boolean z = g <= i3;
            boolean z2 = d >= m;
            // A view matches when its g value is <= i3 and its d value is >= m, and it also
            // crosses one of them. For example, with m = 0 and i3 = 100, g = -10 and d = 50
            // matches, while g = 10 and d = 50 does not; -1 is returned when nothing matches.
            if (z && z2 && (g < m || d > i3)) {
                return ViewPositionUtil.getPosition(view);
            }
            i += i4;
        }
        return -1;
    }

    public final int getEndLine(int i) {
        int i2 = this.cachedEnd;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        // An empty span caches nothing, so the fallback i is returned on every call until a view
        // is added.
        if (this.views.size() != 0) {
            updateCachedEnd();
            return this.cachedEnd;
        }
        return i;
    }

    public final View findFocusableView(int i, int i2) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        View view = null;
        // Forward scan: it keeps the last focusable view whose position lies before i (or after i
        // when the layout is reversed) and stops at the first view that fails. For example, not
        // reversed, positions 3, 5 and 8, and i = 7, it returns the view at 5.
        if (i2 == -1) {
            int size = views.size();
            for (int i3 = 0; i3 < size; i3++) {
                View view2 = (View) views.get(i3);
                if ((!staggeredGridLayoutManager.getReverseLayout() || ViewPositionUtil.getPosition(view2) > i) && ((staggeredGridLayoutManager.getReverseLayout() || ViewPositionUtil.getPosition(view2) < i) && view2.hasFocusable())) {
                    view = view2;
                } else {
                    return view;
                }
            }
        } else {
            // Backward scan: it takes views positioned after i (before i when the layout is
            // reversed) from the end, and stops at the first view that is on the wrong side or not
            // focusable.
            for (int size2 = views.size() - 1; size2 >= 0; size2--) {
                View view3 = (View) views.get(size2);
                if ((staggeredGridLayoutManager.getReverseLayout() && ViewPositionUtil.getPosition(view3) >= i) || ((!staggeredGridLayoutManager.getReverseLayout() && ViewPositionUtil.getPosition(view3) <= i) || !view3.hasFocusable())) {
                    break;
                }
                view = view3;
            }
        }
        return view;
    }

    public final int getStartLine(int i) {
        int i2 = this.cachedStart;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        ArrayList arrayList = this.views;
        // Like getEndLine, but it uses the first view and its decorated start, and it does not
        // cache when the span is empty.
        if (arrayList.size() == 0) {
            return i;
        }
        View view = (View) arrayList.get(0);
        StaggeredLayoutParams staggeredLayoutParams = (StaggeredLayoutParams) view.getLayoutParams();
        this.cachedStart = OrientationHelper.createOrientationHelper((StaggeredGridLayoutManager) layoutManager, ((StaggeredGridLayoutManager) layoutManager).getOrientation()).getDecoratedStart(view);
        staggeredLayoutParams.getClass();
        return this.cachedStart;
    }

    /**
     * Appends a sample, then trims the oldest weight until the total is at most 2000. For example,
     * with a total of 1900, adding weight 300 gives 2200 and an excess of 200. An oldest item of
     * weight 150 is removed (total 2050), and the next, of weight 100, is cut to 50, leaving 2000.
     */
    public final void addWeightedSample(int i, float f) {
        int i2;
        SpanItem[] spanItemArr = (SpanItem[]) this.layoutManager;
        // A median call re-sorts by value, so the list is put back in index order before trimming,
        // making index 0 the oldest sample.
        if (this.cachedStart != 1) {
            Collections.sort(this.views, SpanComparators.BY_INDEX);
            this.cachedStart = 1;
        }
        SpanItem spanItem;
        int i3 = this.poolSize;
        if (i3 > 0) {
            int i4 = i3 - 1;
            this.poolSize = i4;
            spanItem = spanItemArr[i4];
        } else {
            spanItem = new SpanItem();
        }
        // cachedEnd only ever increases, so each sample gets an index later than all existing
        // ones.
        int i5 = this.cachedEnd;
        this.cachedEnd = i5 + 1;
        spanItem.index = i5;
        spanItem.weight = i;
        spanItem.value = f;
        this.views.add(spanItem);
        this.totalWeight += i;
        while (true) {
            i2 = this.totalWeight;
            if (i2 <= 2000) {
                return;
            }
            int i6 = i2 - 2000;
            SpanItem spanItem2 = (SpanItem) this.views.get(0);
            int i7 = spanItem2.weight;
            if (i7 <= i6) {
                this.totalWeight -= i7;
                this.views.remove(0);
                int i8 = this.poolSize;
                // Only five removed items are kept for reuse; further ones are dropped.
                if (i8 < 5) {
                    this.poolSize = i8 + 1;
                    spanItemArr[i8] = spanItem2;
                }
            } else {
                // The oldest sample is larger than the excess, so only part of its weight is
                // removed and it stays in the window.
                spanItem2.weight = i7 - i6;
                this.totalWeight -= i6;
            }
        }
    }

    /**
     * Sorts by value and returns the first value at which the running weight reaches half of
     * totalWeight. For example, values 1, 2 and 3 with weights 1, 1 and 2 give a total of 4 and
     * running sums of 1 and 2, so it returns 2.
     */
    public final float getWeightedMedian() {
        if (this.cachedStart != 0) {
            Collections.sort(this.views, SpanComparators.BY_VALUE);
            this.cachedStart = 0;
        }
        float f = this.totalWeight;
        int i2 = 0;
        for (int i3 = 0; i3 < this.views.size(); i3++) {
            SpanItem spanItem = (SpanItem) this.views.get(i3);
            i2 += spanItem.weight;
            if (i2 >= f * 0.5f) {
                return spanItem.value;
            }
        }
        // Reached when the loop did not return, which includes the empty list; an empty window
        // yields NaN.
        if (this.views.isEmpty()) {
            return Float.NaN;
        }
        return ((SpanItem) this.views.get(this.views.size() - 1)).value;
    }
}
