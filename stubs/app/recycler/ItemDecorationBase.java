/* Stands in for androidx.recyclerview's RecyclerView.ItemDecoration under the invented name
 * app.recycler.ItemDecorationBase: the real class. */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
}
