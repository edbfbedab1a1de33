/*
 * Draws a debug line over a carousel RecyclerView for each entry in keylines, in a magenta-based
 * colour, with the stroke width read from a dimension resource on every draw. Where each line runs
 * depends on the layout manager: D0() chooses between a line along x = 0 and one along y = 0, and
 * the endpoints are read from the manager's q bounds.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import obvovia.brivivan.R;

import app.recycler.ItemDecorationBase;

public final class CarouselDebugDecoration extends ItemDecorationBase {
    /**
     * Read-only view over a list the constructor creates; calling add or remove through this
     * reference throws UnsupportedOperationException.
     */
    public final List keylines;
    public final Paint paint = new Paint();

    public CarouselDebugDecoration() {
        ArrayList arrayList = new ArrayList();
        List unmodifiableList = Collections.unmodifiableList(arrayList);
        keylines = unmodifiableList;
        paint.setStrokeWidth(5.0f);
        // onDraw replaces this 5 px stroke with the dimension resource.
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // getDimension returns the resource in pixels as a float, so the stroke width follows
        // display density.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (KeylineEntry entry : (List<KeylineEntry>) keylines) {
            // Throws NullPointerException for a null entry before anything is drawn for it.
            entry.getClass();
            Paint paint2 = paint;
            // Blend magenta toward blue by a ratio of zero, channel by channel
            float ratio = 0.0f;
            float inverseRatio = 1.0f - ratio;
            // With ratio 0 every channel equals magenta's, giving argb(255, 255, 0, 255).
            float alpha = Color.alpha(Color.BLUE) * ratio + Color.alpha(Color.MAGENTA) * inverseRatio;
            float red = Color.red(Color.BLUE) * ratio + Color.red(Color.MAGENTA) * inverseRatio;
            float green = Color.green(Color.BLUE) * ratio + Color.green(Color.MAGENTA) * inverseRatio;
            float blue = Color.blue(Color.BLUE) * ratio + Color.blue(Color.MAGENTA) * inverseRatio;
            paint2.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // When D0() is true the line runs down x = 0 from getScrollOffset() to
            // getStartBound(); otherwise it runs along y = 0 from getStartMargin() to
            // getEndBound(). The layout manager must be a CarouselLayoutManager, or these casts
            // throw ClassCastException.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).D0()) {
                canvas.drawLine(0.0f, (float) ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getScrollOffset(), 0.0f, (float) ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getStartBound(), paint2);
            } else {
                canvas.drawLine((float) ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getStartMargin(), 0.0f, (float) ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getEndBound(), 0.0f, paint2);
            }
        }
    }
}
