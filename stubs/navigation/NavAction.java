/*
 * Stands in for androidx.navigation.NavDirections under an invented name, whose arguments method
 * the code calls toBundle.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public interface NavAction extends NavDirections {
    Bundle toBundle();

    @Override
    default Bundle getArguments() {
        return toBundle();
    }
}
