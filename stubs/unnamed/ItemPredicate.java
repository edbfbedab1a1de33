// Stand-in for a library Predicate callback.
package unnamed;

public interface ItemPredicate {
    boolean matches(Object item);
}
