package unnamed;

import java.util.ArrayDeque;

/**
 * Small holders by kind: 6 keeps a pool of recycled entries (CompositeHandler's lock table), 15 a
 * plain value slot, and the query bindings of SQLiteCursorFactory ride in payload.
 */
public final class PoolHolder {
    public final byte kind;
    public Object value;
    public Object pool;
    public Object payload;

    public PoolHolder(byte kind) {
        this.kind = kind;
        if (kind == 6) {
            this.pool = new ArrayDeque();
        }
    }

    public PoolHolder(byte kind, boolean unused) {
        this.kind = kind;
    }
}
