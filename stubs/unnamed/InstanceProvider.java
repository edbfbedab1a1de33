/* Stands in for javax.inject.Provider (as Dagger uses it) under the invented name InstanceProvider. */
package unnamed;

public interface InstanceProvider {
    Object get();
}
