/* Stands in for Play Integrity's StandardIntegrityTokenProvider. The stand-in service never hands one out. */
package unnamed;

public final class IntegrityHandle {
    private IntegrityHandle() {
    }
}
