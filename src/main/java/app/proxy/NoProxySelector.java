/*
 * Proxy selector that answers every non-null URI with a one-element list holding Proxy.NO_PROXY,
 * so connections made through it go direct, and it ignores reported connection failures.
 */
package app.proxy;

import com.bumptech.glide.e_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    /**
     * Shared instance; the selector keeps no state.
     */
    public static final NoProxySelector NO_PROXY_SELECTOR = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
        // empty
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return e_2.singletonListOf(Proxy.NO_PROXY);
        }
        // A null URI throws instead of yielding an empty list.
        throw new IllegalArgumentException("uri must not be null");
    }
}
