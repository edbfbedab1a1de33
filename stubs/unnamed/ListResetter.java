// Stand-in for Glide's FactoryPools.Resetter: clears a pooled object before reuse.
package unnamed;

public interface ListResetter {
    void reset(Object item);
}
