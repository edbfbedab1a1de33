/*
 * Binds to the client telemetry service named by the IClientTelemetryService descriptor and the
 * START action, filling in the hooks the ServiceClient base asks for: minimum service version,
 * binder wrapping, feature list and request extras. The constructor passes 270 to the base along
 * with both listeners and keeps the TelemetryOptions. Those options are read only when the service
 * request is built, to add an optional API name.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.zenvitra.ConnectionListener;

import clients.ClientSettings;

import features.TelemetryFeatures;

import services.ServiceClient;
import services.TelemetryOptions;

public final class TelemetryClientImpl extends ServiceClient {
    public final TelemetryOptions settings;

    public TelemetryClientImpl(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions options, ConnectionListener connectionListener, ConnectionListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionListener, connectionFailedListener);
        this.settings = options;
    }

    @Override // services.ServiceClient
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override // services.ServiceClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface, and no proxy is created.
        if (iBinder == null) {
            return null;
        }
        // If the binder already exposes a same-process interface for this descriptor as a
        // TelemetryServiceProxy, that object is reused; otherwise the remote binder is wrapped in
        // a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 5);
    }

    @Override // services.ServiceClient
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override // services.ServiceClient
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions options = this.settings;
        // Throws NullPointerException here if no options were supplied, before any bundle is
        // built.
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.apiName;
        // With a null apiName the returned bundle is empty rather than null.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override // services.ServiceClient
    public final String getServiceDescriptor() {
        // Must stay identical to the descriptor used in createServiceInterface, or the
        // local-interface lookup there will not match.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // services.ServiceClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // services.ServiceClient
    public final boolean useDynamicLookup() {
        return true;
    }
}
