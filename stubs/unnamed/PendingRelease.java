// Stand-in for a pending lazy-value release (library internal): the holder and its last result.
package unnamed;

public final class PendingRelease {
    public LazyHolder lazy;
    public Object result;
}
