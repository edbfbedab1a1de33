package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager carousel;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        carousel = carouselLayoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Posts only when the bounds actually changed. Parameters are new left, top, right,
        // bottom, then old ones.
        if (i != i5 || i2 != i6 || i3 != i7 || i4 != i8) {
            view.post(new unnamed.ActionRunnable(carousel, (byte) 5));
        }
    }
}
