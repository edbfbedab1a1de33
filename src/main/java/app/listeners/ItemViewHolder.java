package app.listeners;

import android.view.View;

import app.recycler.BaseViewHolder;

/** A plain view holder for an item view. */
public final class ItemViewHolder extends BaseViewHolder {
    public static final int UNSET = 0;

    /**
     * Adds no state; the item view goes straight to BaseViewHolder.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
