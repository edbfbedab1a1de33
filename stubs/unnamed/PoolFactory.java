// Stand-in for Glide's FactoryPools.Factory: creates a pooled object.
package unnamed;

public interface PoolFactory {
    Object create();
}
