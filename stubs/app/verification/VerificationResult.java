/* Stand-in for the GMS zzx certificate-check result (invented name app.verification.VerificationResult). */
package app.verification;

public class VerificationResult {
    public static final VerificationResult ALLOWED = new VerificationResult(true, null, null);
    public final boolean allowed;
    public final String message;
    public final Throwable cause;

    public VerificationResult(boolean allowed, String message, Throwable cause) {
        this.allowed = allowed;
        this.message = message;
        this.cause = cause;
    }

    public static VerificationResult failure(String message) {
        return new VerificationResult(false, message, null);
    }

    public static VerificationResult failureWithCause(String message, Throwable cause) {
        return new VerificationResult(false, message, cause);
    }

    public String getMessage() {
        return message;
    }
}

