// Stand-in for the obfuscated RecyclerView.ViewHolder (see unnamed.RecyclerView).
package unnamed;

import android.view.View;

import java.util.List;

public abstract class k22 {
    public View a;
    public int c;
    public int j;
    public List k;
    public List l;

    public abstract boolean o();

    public abstract boolean h();

    public void a(int flags) {
        j |= flags;
    }

    /**
     * Ignores applyToPreLayout, unlike RecyclerView's offsetPosition, which also shifts the
     * pre-layout position.
     */
    public void l(int offset, boolean applyToPreLayout) {
        c += offset;
    }
}
