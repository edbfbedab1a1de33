// Stand-in for a library callback that ranks an item.
package unnamed;

public interface PriorityProvider {
    int getPriority(Object item);
}
