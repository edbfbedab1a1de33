// Stand-in for a library default-network callback built around an ObjectWrapper.
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ObjectWrapper owner;
    public final byte kind;

    public NetworkStateCallback(ObjectWrapper owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
