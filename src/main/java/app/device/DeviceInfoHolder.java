/*
 * Lazily creates one shared DeviceInfo of type 0, locking on the holder so that concurrent first
 * calls build only one instance. The application context is preferred, and the given context is
 * used only when the application context is null.
 */
package app.device;

import android.content.Context;

public final class DeviceInfoHolder {
    public static final DeviceInfoHolder INSTANCE = new DeviceInfoHolder();
    public DeviceInfo helper = null;

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfoHolder i = INSTANCE;
        synchronized (i) {
            if(i.helper == null ) {
                if(context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }

                i.helper = new DeviceInfo(context, 0, false);
            }
            return i.helper;
        }
    }
}
