/* Stands in for androidx.recyclerview's StaggeredGridLayoutManager.LayoutParams under the invented
 * name StaggeredLayoutParams: the real class. */
package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredLayoutParams extends StaggeredGridLayoutManager.LayoutParams {
    public StaggeredLayoutParams(int width, int height) {
        super(width, height);
    }
}
