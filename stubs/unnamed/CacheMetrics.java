// Stand-in for datatransport's GlobalMetrics (not served).
package unnamed;

public final class CacheMetrics {
    public final CacheStorageMetrics storage;

    public CacheMetrics(CacheStorageMetrics storage) {
        this.storage = storage;
    }
}
