/*
 * Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under the obfuscated name the
 * version-B adapters use: a = itemView.
 */
package v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class t0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public t0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
