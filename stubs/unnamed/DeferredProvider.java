// Stand-in for a Firebase components Provider (not served).
package unnamed;

public interface DeferredProvider {
    Object get();
}
