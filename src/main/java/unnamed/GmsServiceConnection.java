/*
 * Passes the results of binding a service broker to a ServiceBrokerClient as messages on its
 * handler. A non-null binder is wrapped as a GmsServiceBrokerProxy and stored under
 * serviceBrokerLock, and then message 7 carrying a ServiceConnectedTask is posted. A null binder
 * or a disconnect posts a different message instead.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {

    public final ServiceBrokerClient client;
    /**
     * Sent as arg1 of both the connected and the disconnected messages.
     */
    public final int requestId;

    public GmsServiceConnection(ServiceBrokerClient googleApiClient, int i) {
        this.client = googleApiClient;
        this.requestId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceBrokerClient googleApiClient = this.client;
        int i = 0;
        if (iBinder == null) {
            synchronized (googleApiClient.stateLock) {
                i = googleApiClient.connectionState;
            }
            // When connectionState is 3, the client's nullBinderReceived flag is set and message 5
            // is used; otherwise message 4 is used. Either message carries the current
            // connectionCount and 16.
            if (i == 3) {
                googleApiClient.nullBinderReceived = true;
                i = 5;
            } else {
                i = 4;
            }
            Handler handler = googleApiClient.handler;
            handler.sendMessage(handler.obtainMessage(i, googleApiClient.connectionCount.get(), 16));
            return;
        }
        synchronized (googleApiClient.serviceBrokerLock) {
            GmsServiceBrokerProxy broker = null;
            // A binder from the same process returns its local interface, which is reused if it is
            // already a GmsServiceBrokerProxy; otherwise the binder is wrapped in a new proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            if (queryLocalInterface != null && (queryLocalInterface instanceof GmsServiceBrokerProxy)) {
                broker = (GmsServiceBrokerProxy) queryLocalInterface;
            }
            if (broker == null) {
                broker = new GmsServiceBrokerProxy(iBinder);
            }
            googleApiClient.serviceBroker = broker;
        }
        ServiceBrokerClient connectedClient = this.client;
        int i2 = this.requestId;
        ServiceConnectedTask task = new ServiceConnectedTask(connectedClient, 0, null);
        Handler handler2 = connectedClient.handler;
        handler2.sendMessage(handler2.obtainMessage(7, i2, -1, task));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceBrokerClient googleApiClient = this.client;
        synchronized (googleApiClient.serviceBrokerLock) {
            // Cleared under the same lock that is used to set it on connect.
            googleApiClient.serviceBroker = null;
        }
        ServiceBrokerClient disconnectedClient = this.client;
        int i = this.requestId;
        Handler handler = disconnectedClient.handler;
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
