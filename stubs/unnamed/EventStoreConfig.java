// Stand-in for datatransport's EventStoreConfig (not served).
package unnamed;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig();
    public long maxStorageSizeInBytes = 10485760L;
    public int maxBlobByteSizePerRow = 81920;
}
