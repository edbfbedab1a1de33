// Stand-in for the shadow-padding internals of androidx CardView (package-private in the served
// library): content padding c, shadow bounds d, and the super.setPadding accessor a.
package unnamed;

import android.graphics.Rect;

public final class CardView {
    public final Rect c = new Rect();
    public final Rect d = new Rect();

    public static void a(CardView cardView, int left, int top, int right, int bottom) {
    }
}
