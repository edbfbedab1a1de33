/*
 * Base for local Binder services. The constructor registers this object as the local interface for
 * the given descriptor, and asBinder returns itself. onTransact verifies the interface token on
 * ordinary calls and hands every transaction that Binder itself did not handle to the subclass's
 * dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub
extends Binder
implements IInterface {
    public BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Returns whether the code was handled; the result is onTransact's return value.
     */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are system transactions handled by Binder itself.
        if (code > 0xFFFFFF) {
            // A system code Binder does not handle still reaches dispatchTransaction, without the
            // interface check.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token does not match
            // this descriptor, so dispatchTransaction never sees mismatched data.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(code, data, reply);
    }
}
