// Stand-in for the obfuscated RecyclerView.Recycler (see unnamed.RecyclerView): e is the view cache.
package unnamed;

import java.util.ArrayList;

public abstract class c22 {
    public final ArrayList e = new ArrayList();

    public abstract void g(int cachedIndex);
}
