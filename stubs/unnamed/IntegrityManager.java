/*
 * Stands in for Play Integrity's StandardIntegrityManager. Play Integrity is not served here: the
 * request fails at once, and the caller goes on without an integrity token.
 */
package unnamed;

public final class IntegrityManager {
    public Task2 requestIntegrityToken(IntegrityRequest request) {
        throw new IllegalStateException("Play Integrity is not available");
    }
}
