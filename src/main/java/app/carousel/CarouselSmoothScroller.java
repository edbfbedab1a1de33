/*
 * Smooth scroller for a carousel whose behaviour is fixed by the constructor used. The
 * CarouselLayoutManager constructor sets mode 0, which reports zero distance to make a view
 * visible and no scroll vector. The Context-only constructor sets mode 1, which defers those to
 * LinearItemScroller and scales the per-pixel speed by screen density.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.recycler.LinearItemScroller;

public final class CarouselSmoothScroller extends LinearItemScroller {
    public final int mode;
    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context){
        super(context);
        mode = 0;
    }
    public CarouselSmoothScroller(Context context) {
        super(context);
        mode = 1;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i) {
        switch (mode){
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i) {
        switch (mode){
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode){
            case 1: {
                // Higher density gives a smaller value per pixel: 100 / 480 ≈ 0.21 at 480 dpi, and
                // 0.625 at 160 dpi.
                return 100.0f / (float) displayMetrics.densityDpi;
            }
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (mode){
            case 0:
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }
}
