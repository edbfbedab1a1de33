// Stand-in for the window-insets internals of material's AppBarLayout (package-private in the served
// library) that TaggedDelegate's pasted insets listener reads: last insets g, status-bar foreground u.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {
    public sw2 g;
    public Drawable u;

    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract int getTopInset();
}
