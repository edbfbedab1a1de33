// Stand-in for a library function applied to a combined value within a scope.
package unnamed;

public interface Combiner {
    Object apply(Object combined, Scope scope);
}
