/* Stand-in for Play Core's IHpoaService proxy (not served): wraps a remote binder under its
 * interface descriptor. */
package hsdp;

import android.os.IBinder;

public class HpoaServiceProxy implements IHpoaService {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public HpoaServiceProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
