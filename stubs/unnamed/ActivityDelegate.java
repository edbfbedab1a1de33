// Stand-in for the action-mode members of appcompat's AppCompatDelegateImpl (package-private there).
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Holds only action-mode fields; the onActionModeDestroyed body comes from subclasses.
 */
public abstract class ActivityDelegate {
    public Window window;
    public Object actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnimator;
    public View subDecor;

    public abstract void onActionModeDestroyed();
}
