/* Stand-in for a lazily computed value source (javax.inject Provider shape) VerificationHelper implements. */
package lazy;

public interface ValueSource {
    Object get();
}

