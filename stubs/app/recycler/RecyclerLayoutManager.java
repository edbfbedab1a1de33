/* Stands in for androidx.recyclerview's RecyclerView.LayoutManager under the invented name
 * app.recycler.RecyclerLayoutManager: the real class. */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutManager extends RecyclerView.LayoutManager {
}
