// Stand-in for the obfuscated RecyclerView ChildHelper (see unnamed.RecyclerView): d lists hidden views.
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class f01 {
    public final ArrayList d = new ArrayList();

    public abstract int q();

    public abstract View p(int index);
}
