/*
 * Stands in for androidx.core's ResourcesCompat drawable lookup under an invented name:
 * getDrawableCompat loads the drawable for the given theme.
 */
package app.helpers;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class AppUtils {
    private AppUtils() {
    }

    public static Object getDrawableCompat(Context context, Context themed, int resId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(themed.getResources(), resId, theme);
    }
}
