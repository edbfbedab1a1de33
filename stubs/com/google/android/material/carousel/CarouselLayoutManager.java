/*
 * Stands in for material's CarouselLayoutManager (carousel is not in material 1.4.0): a layout
 * manager whose q holds its orientation bounds (an app.carousel.CarouselLayoutInfo, horizontal by
 * default). D0() = isHorizontal, E0() = isLayoutRtl, o0() = refreshKeylineState (lays out again).
 */
package com.google.android.material.carousel;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselLayoutInfo;
import app.carousel.LayoutBounds;
import app.recycler.RecyclerLayoutManager;

public class CarouselLayoutManager extends RecyclerLayoutManager {
    public LayoutBounds q = new CarouselLayoutInfo(this, 0);

    public boolean D0() {
        return ((CarouselLayoutInfo) q).mode == 0;
    }

    public boolean E0() {
        return D0() && getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public void o0() {
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
