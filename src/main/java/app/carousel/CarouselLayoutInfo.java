/*
 * Supplies start, end, margin and scroll-offset bounds for a CarouselLayoutManager, computed from
 * the manager's current size and padding on each call. Mode 0 measures across the width, from
 * paddingLeft to width − paddingRight. Every other mode measures down the height, from paddingTop
 * to height − paddingBottom; a 1920 px tall manager with 48 px top and bottom padding gives 48 to
 * 1872.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.recycler.RecyclerLayoutManager;

public final class CarouselLayoutInfo extends LayoutBounds {
    public final CarouselLayoutManager carouselLayoutManager;
    public final int mode;
    public CarouselLayoutInfo(CarouselLayoutManager layoutManager, int i){
        // Mode 1 starts with value 0 and every other mode with 1, so isActive() is true for all
        // modes except 1. Type 0 makes toString() fall back to Object's form.
        super(i == 1 ? 0b0 : 0b1, 0);
        mode = i;
        carouselLayoutManager = layoutManager;
    }
    @Override
    public final int getStartBound() {
        switch (mode){
            case 0: {
                return carouselLayoutManager.getHeight();
            }
            default: {
                RecyclerLayoutManager layoutManager = carouselLayoutManager;
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }
        }
    }
    @Override
    public final int getStartMargin() {
        switch (mode){
            case 0: {
                return carouselLayoutManager.getPaddingLeft();
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final int getEndBound() {
        switch (mode){
            case 0: {
                RecyclerLayoutManager layoutManager = carouselLayoutManager;
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }
            default: {
                return carouselLayoutManager.getWidth();
            }
        }
    }

    @Override
    public final int getEndMargin() {
        switch (mode){
            case 0: {
                return 0;
            }
            default: {
                CarouselLayoutManager carouselLayoutManager = this.carouselLayoutManager;
                // When E0() is true the end margin is the full width, otherwise 0; a 1080 px wide
                // manager gives 1080 or 0.
                boolean reversed = carouselLayoutManager.E0();
                int i = carouselLayoutManager.getWidth();
                if (reversed) {
                    return i;
                }
                return 0;
            }
        }
    }

    @Override
    public final int getScrollOffset() {
        switch (mode) {
            case 0: {
                return 0;
            }
            default: {
                return carouselLayoutManager.getPaddingTop();
            }
        }
    }
}
