// Stand-in for a library value supplier (e.g. a lazy/Provider get) as TypedDispatcher implements it.
package unnamed;

public interface ValueHolder {
    Object getValue();
}
