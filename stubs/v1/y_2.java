/*
 * Stands in for androidx.recyclerview.widget.RecyclerView.Adapter under the obfuscated name and
 * member map the version-B adapters use: a() = getItemCount, g(parent, viewType) =
 * onCreateViewHolder, f(holder, position) = onBindViewHolder.
 */
package v1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class y_2 extends RecyclerView.Adapter<t0_2> {
    public abstract int a();

    public abstract t0_2 g(ViewGroup parent, int viewType);

    public abstract void f(t0_2 holder, int position);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final t0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(t0_2 holder, int position) {
        f(holder, position);
    }
}
