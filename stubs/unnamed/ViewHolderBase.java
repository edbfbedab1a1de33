/*
 * Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under the invented name the
 * A code uses.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
