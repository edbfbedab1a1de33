// Stand-in for ViewCompat's static per-view map read alongside the insets calls.
package unnamed;

import java.util.WeakHashMap;

public final class ViewInsetsRegistry {
    public static final WeakHashMap cache = new WeakHashMap();
}
