/*
 * Connects to the measurement service by supplying the descriptor, start action, minimum version
 * and binder conversion that ServiceClientBase asks for. The constructor only forwards its
 * arguments.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClientBase {
    @Override
    public final int getMinApkVersion() {
        // A fixed minimum version number that the base class can check before binding.
        return 12451000;
    }

    public MeasurementServiceClient(int i, ServiceConnectedCallback connectedCallback, ServiceConnectionFailedCallback failedCallback, Context context, Looper looper) {
        super(i, connectedCallback, failedCallback, context, looper);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // For a service in the same process, queryLocalInterface returns the local implementation,
        // which is used directly. Otherwise the binder is wrapped in a MeasurementServiceProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof MeasurementService) {
            return (MeasurementService) queryLocalInterface;
        }
        MeasurementServiceProxy proxy = new MeasurementServiceProxy(iBinder);
        return proxy;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
