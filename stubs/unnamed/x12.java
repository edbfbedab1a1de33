// Stand-in for the obfuscated RecyclerView.LayoutParams (see unnamed.RecyclerView): c marks dirty insets.
package unnamed;

import android.view.ViewGroup;

public class x12 extends ViewGroup.LayoutParams {
    public boolean c;

    public x12(int width, int height) {
        super(width, height);
    }
}
