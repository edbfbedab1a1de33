// Stand-in for a Firebase components deferred registry (library internal).
package unnamed;

public interface Registry {
    void addListener(Object listener);
}
