/* Stand-in for appcompat's AppCompatDelegateImpl action-menu presenter callback (library internal, named
 * core.TrialManager in this code; no trial logic): window = the activity window; closing the menu does nothing more. */
package core;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

public class TrialManager {
    public Window window;

    public void closeMenu(MenuBuilder menu) {
    }
}
