package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runnable that applies a cache map to a CacheSync's store, with kind choosing the direction. Kind
 * 0 publishes the map and any other kind restores from it. The payload's third element must be the
 * CacheSync and its second the ConcurrentHashMap, or run throws ClassCastException.
 */
public final class CacheTask implements Runnable {

    public final Tuple payload;

    public final byte kind;

    public CacheTask(Tuple payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CacheSync) this.payload.third).store.publish((ConcurrentHashMap) this.payload.second);
                return;
            default:
                ((CacheSync) this.payload.third).store.restore((ConcurrentHashMap) this.payload.second);
                return;
        }
    }
}
