/*
 * Stands in for androidx.recyclerview.widget.RecyclerView.Adapter under the invented name the A
 * code uses: itemCount() = getItemCount, bindHolder(holder, position) = onBindViewHolder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListAdapterBase extends RecyclerView.Adapter<ViewHolderBase> {
    public abstract int itemCount();

    public abstract void bindHolder(ViewHolderBase holder, int position);

    @Override
    public final int getItemCount() {
        return itemCount();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        bindHolder(holder, position);
    }
}
