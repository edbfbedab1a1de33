/*
 * Stands in for a library Provider/Supplier interface under an invented name.
 */
package app.inject;

public interface InstanceSupplier {
    Object get();
}
