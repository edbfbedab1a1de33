// Stand-in for androidx.webkit's reply-proxy creator: returns the peer for a boundary object.
package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

public final class CallableTask implements Callable {
    public final IsomorphicObjectBoundaryInterface boundary;
    public final byte kind;

    public CallableTask(IsomorphicObjectBoundaryInterface boundary, byte kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
