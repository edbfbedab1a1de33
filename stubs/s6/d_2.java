/* Stand-in for Google Play services' OnFailureListener (obfuscated, not served): q = onFailure. */
package s6;

public interface d_2 {
    void q(Exception exception);
}
