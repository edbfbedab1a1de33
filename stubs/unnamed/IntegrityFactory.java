/* Stands in for Play Integrity's IntegrityManagerFactory (its cached component). */
package unnamed;

public final class IntegrityFactory {
    public static IntegrityClientHolder instance;

    private IntegrityFactory() {
    }
}
