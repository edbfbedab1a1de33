// Stand-in for a library Consumer callback.
package unnamed;

public interface ItemConsumer {
    void accept(Object item);
}
