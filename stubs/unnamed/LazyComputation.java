// Stand-in for the computation of a library lazy value (library internal).
package unnamed;

public final class LazyComputation {
}
