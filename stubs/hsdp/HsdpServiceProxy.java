/* Stand-in for Play Core's IHsdpService proxy (not served): wraps a remote binder under its
 * interface descriptor. */
package hsdp;

import android.os.IBinder;

public class HsdpServiceProxy implements HsdpService {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public HsdpServiceProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
