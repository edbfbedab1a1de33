/* Stand-in for the androidx.core ServiceCompat API-level outlines (invented name
 * unnamed.ForegroundCompat): starts a service in the foreground under id 100, with the special-use
 * type on API 34+ and the manifest's type on API 29-33. */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundCompat {

    public static void startForeground34(Service service, Notification notification) {
        service.startForeground(100, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    public static void startForeground29(Service service, Notification notification) {
        service.startForeground(100, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
