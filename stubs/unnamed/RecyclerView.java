// Stand-in for the obfuscated RecyclerView that TaggedDelegate's pasted position-bookkeeping code
// was written against (androidx RecyclerView keeps these members package-private): child helper f,
// recycler c, state B0, layout manager n and the k22 view holders.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public static final class State {
        public boolean f;
    }

    public interface LayoutManager {
        void Y(int positionStart, int itemCount);

        void a0(int positionStart, int itemCount);

        void b0(int positionStart, int itemCount);

        void c0(int positionStart, int itemCount);
    }

    public static boolean V0;
    public f01 f;
    public c22 c;
    public final State B0 = new State();
    public LayoutManager n;
    public boolean E0;
    public boolean F0;

    public RecyclerView(Context context) {
        super(context);
    }

    public static k22 L(View child) {
        return null;
    }
}
