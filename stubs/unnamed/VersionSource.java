/* Stands in for a library SDK-version helper (internal) under the invented name VersionSource: the
 * running platform's SDK level. */
package unnamed;

import android.os.Build;

public final class VersionSource {
    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }
}
