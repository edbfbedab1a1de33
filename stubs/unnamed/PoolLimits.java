// Stand-in for the size limit of the shared byte-array pool.
package unnamed;

public final class PoolLimits {
    public static final int maxSize = 32768;
}
