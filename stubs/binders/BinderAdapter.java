/* Stand-in for a Play Core binder-interface factory (obfuscated, not served): asHpoaService turns
 * a binder into the service interface. */
package binders;

import android.os.IBinder;

public interface BinderAdapter {
    Object asHpoaService(IBinder binder);
}
