// Stand-in for kotlin-reflect's soft per-class cache entry (not served).
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftCache {
    public SoftReference reference = new SoftReference<>(null);
}
