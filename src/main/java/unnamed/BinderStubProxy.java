/*
 * BinderProxyBase subclass that adds nothing; binder, descriptor and byte go straight to the base.
 */
package unnamed;

import android.os.IBinder;

public final class BinderStubProxy extends BinderProxyBase {

    public BinderStubProxy(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }
}
