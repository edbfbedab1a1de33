/* Stands in for Play services' BaseProxy for AIDL interfaces (library internal, not served) under the
 * invented name BinderProxyBase: it keeps the remote binder and its descriptor. */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
