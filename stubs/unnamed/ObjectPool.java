// Stand-in for Glide's (androidx.core.util) Pools.Pool.
package unnamed;

public interface ObjectPool {
}
