// Stand-in for a library's shared byte-array pool.
package unnamed;

import java.util.ArrayDeque;

public final class ByteArrayPool {
    public static final ByteArrayPool instance = new ByteArrayPool();
    public int total;
    public final ArrayDeque<byte[]> arrays = new ArrayDeque<>();
}
