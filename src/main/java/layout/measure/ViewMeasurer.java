package layout.measure;

import android.view.View;
import android.widget.ScrollView;

public final class ViewMeasurer {
    public View view;
    public int height = 0;
    public boolean collapsed = false;

    // Measured height of the view; 0 when gone, a scroll view counts its padding plus its content.
    public final int measureHeight() {
        View child = this.view;
        int h = 0;
        if (child.getVisibility() != View.GONE) {
            if (child instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) child;
                h = scrollView.getPaddingBottom() + scrollView.getPaddingTop();
                // A scroll view must hold a child here. Its content height is the measured height
                // of child 0, not the scroll view's own measured height.
                h += scrollView.getChildAt(0).getMeasuredHeight();
            } else {
                h = child.getMeasuredHeight();
            }
        }
        return h;
    }
}
