// Stand-in for Play services' OnConnectionFailedListener (the wrapped listener).
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionHandler {
    void onConnectionFailed(ConnectionResult result);
}
