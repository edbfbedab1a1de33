// Stand-in for Firebase components' Deferred.DeferredHandler (not served).
package unnamed;

public interface DeferredHandler {
    void handle(DeferredProvider provider);
}
