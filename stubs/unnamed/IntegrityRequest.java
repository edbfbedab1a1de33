/* Stands in for Play Integrity's PrepareIntegrityTokenRequest (standard requests). */
package unnamed;

public final class IntegrityRequest {
}
