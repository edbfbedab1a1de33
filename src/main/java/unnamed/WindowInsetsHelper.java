/*
 * Lets the activity's content draw under transparent status and navigation bars, then pads the
 * root content view by the system-bar insets.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/** Edge-to-edge for a screen: transparent system bars, content padded by the bars' insets. */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void applyEdgeToEdge(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        View content = activity.findViewById(android.R.id.content);
        // Padding is replaced on every insets dispatch, so rotation or a bar change re-pads the
        // view; returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}
