// Stand-in for RecyclerView.ViewHolder as RecyclerView's merged callbacks name it.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewInternals;

public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }

    public boolean isRemoved() {
        return RecyclerViewInternals.isRemoved(this);
    }
}
