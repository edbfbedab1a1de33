/* Stand-in for androidx.webkit's reply-proxy peer factory (library internal, invented name): makes the ReplyProxy
 * over the boundary object. */
package peers;

import java.util.concurrent.Callable;
import app.variant.ReplyProxy;

public class PeerFactory implements Callable {
    private final Object boundary;

    public PeerFactory(int kind, Object boundary) {
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new ReplyProxy(boundary);
    }
}
