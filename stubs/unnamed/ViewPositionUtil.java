/* Stands in for androidx.recyclerview's RecyclerView.LayoutManager.getPosition(View) under the
 * invented name ViewPositionUtil: the child's layout position from its layout params. */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPositionUtil {
    public static int getPosition(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
