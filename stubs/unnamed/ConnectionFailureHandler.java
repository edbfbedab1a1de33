// Stand-in for Play services' OnConnectionFailedListener (as ObjectWrapper2 implements it).
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureHandler {
    void onConnectionFailed(ConnectionResult result);
}
