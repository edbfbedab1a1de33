/* Stands in for kotlin.random's per-thread Random holder under the invented name ThreadLocalHolder:
 * kind 1 gives each thread its own Random. */
package unnamed;

import java.util.Random;

public final class ThreadLocalHolder extends ThreadLocal<Object> {
    public final byte kind;

    public ThreadLocalHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return kind == 1 ? new Random() : null;
    }
}
