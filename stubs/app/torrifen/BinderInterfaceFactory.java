/* Stand-in for a Play Core binder-interface factory (obfuscated, not served): asHsdpInterface
 * turns a binder into the service interface. */
package app.torrifen;

import android.os.IBinder;

public interface BinderInterfaceFactory {
    Object asHsdpInterface(IBinder binder);
}
