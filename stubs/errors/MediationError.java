/* Stand-in for Mobile Ads' AdError (library internal, invented name): code, message, domain, cause. */
package errors;

public class MediationError {
    public final int code;
    public final String message;
    public final String domain;
    public final Object cause;

    public MediationError(int code, String message, String domain, Object cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public Object toParcel() {
        return this;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
