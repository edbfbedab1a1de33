/* Stand-in for Play services' IAccountAccessor proxy (obfuscated w5.b0_2, not served): wraps a
 * remote binder under its interface descriptor. */
package w5;

import android.os.IBinder;

public class b0_2 implements g_2 {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public b0_2(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
