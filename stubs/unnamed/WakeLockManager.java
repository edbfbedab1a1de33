/* Stands in for Firebase Messaging's WakeLockHolder (library internal, not served) under the invented
 * name the merged classes use: one shared, reference-counted partial wake lock held while a wakeful
 * intent is bound to the messaging service. */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockManager {
    public static final Object LOCK = new Object();
    public static PowerManager.WakeLock wakeLock;

    public static void initWakeLock(Context context) {
        synchronized (LOCK) {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock.setReferenceCounted(true);
            }
        }
    }
}
