/*
 * Wraps an InstanceProvider so its get() runs at most once and the result is reused by every later
 * call. The volatile fields let get() return without locking once a value is stored. The first
 * call locks, checks again, stores the result, and drops the delegate.
 */
package unnamed;

public final class ScopedProvider implements InstanceProvider {
    /**
     * A private sentinel marks "not computed yet", so a null from the delegate is still cached and
     * never recomputed.
     */
    public static final Object UNSET = new Object();
    public volatile Object instance;
    public volatile InstanceProvider provider;

    public static ScopedProvider of(InstanceProvider delegate) {
        // An existing ScopedProvider is returned as is, so wrapping twice adds no second layer.
        if (delegate instanceof ScopedProvider) {
            return (ScopedProvider) delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNSET;
        scopedProvider.provider = delegate;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object instance = this.instance;
        Object unset = UNSET;
        if (instance != unset) {
            return instance;
        }
        synchronized (this) {
            Object instance2 = this.instance;
            if (instance2 == unset) {
                instance2 = this.provider.get();
                // The delegate can call back into this provider on the same thread and store a
                // value first; the same value is accepted, but a different one means two instances
                // and throws.
                Object instance3 = this.instance;
                if (instance3 != unset && instance3 != instance2) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + instance3 + " & " + instance2 + ". This is likely due to a circular dependency.");
                }
                this.instance = instance2;
                // Dropping the delegate after caching lets it be garbage collected; it is never
                // needed again because the fast path returns first.
                this.provider = null;
            }
            return instance2;
        }
    }
}
