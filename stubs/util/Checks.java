/* Stands in for Play services' Preconditions.checkNotEmpty under the invented name util.Checks
 * (GMS internal, not served). */
package util;

import android.text.TextUtils;

public final class Checks {
    public static String requireNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
