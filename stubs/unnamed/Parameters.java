/* Stands in for Tink's Parameters base class (not served) under the invented name Parameters. */
package unnamed;

public abstract class Parameters {
    public abstract boolean hasIdRequirement();
}
