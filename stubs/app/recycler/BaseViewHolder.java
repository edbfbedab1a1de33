/* Stands in for androidx.recyclerview's RecyclerView.ViewHolder under the invented name
 * app.recycler.BaseViewHolder: the real class. */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
