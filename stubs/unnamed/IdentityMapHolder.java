// Stand-in for gRPC's Attributes (gRPC is not served): an identity map of attribute keys.
package unnamed;

import java.util.IdentityHashMap;

public final class IdentityMapHolder {
    public final IdentityHashMap entries;

    public IdentityMapHolder(IdentityHashMap entries) {
        this.entries = entries;
    }
}
