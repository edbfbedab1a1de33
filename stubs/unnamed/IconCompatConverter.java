/* Stand-in for the androidx/core API-level helper outlines (invented name
 * unnamed.IconCompatConverter) the app calls: a window context for overlays on API 30+
 * (Context.createWindowContext on the default display), its WindowManager, and
 * IconCompat.toIcon. */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.graphics.drawable.IconCompat;

public final class IconCompatConverter {

    public static Context createOverlayContext(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayManager displayManager = context.getSystemService(DisplayManager.class);
            Display display = displayManager != null ? displayManager.getDisplay(Display.DEFAULT_DISPLAY) : null;
            if (display != null) {
                return context.createDisplayContext(display)
                        .createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null);
            }
        }
        return context;
    }

    public static Context wrapContext(Context context) {
        return createOverlayContext(context);
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static Icon toIcon(IconCompat icon, Context context) {
        return icon.toIcon(context);
    }
}
