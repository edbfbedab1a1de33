// Stand-in for androidx.webkit's WebMessagePortImpl: wraps one boundary message port.
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class PortHolder {
    public final byte kind;
    public WebMessagePortBoundaryInterface boundaryInterface;

    public PortHolder(byte kind, boolean unused) {
        this.kind = kind;
    }
}
