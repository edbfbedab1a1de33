/* Stands in for the provider of Play Integrity's StandardIntegrityManager inside the factory's component. */
package unnamed;

public final class IntegrityManagerProvider {
    private final IntegrityManager manager = new IntegrityManager();

    public IntegrityManager get() {
        return manager;
    }
}
