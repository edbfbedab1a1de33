/*
 * Stands in for androidx.navigation.Navigation (findNavController(View)) under the invented name
 * the version-A screens use; the three names are the ones their call sites use.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }

    public static NavController findController(View view) {
        return Navigation.findNavController(view);
    }

    public static NavController findNavigator(View view) {
        return Navigation.findNavController(view);
    }
}
