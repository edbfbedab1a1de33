// Stand-in for a library completion handle (completes with a value).
package unnamed;

public interface Completion {
    void complete(Object value);
}
