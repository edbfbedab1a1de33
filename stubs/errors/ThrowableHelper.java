/* Stand-in for a library helper (invented name errors.ThrowableHelper): adds a suppressed throwable. */
package errors;

public final class ThrowableHelper {
    public static void addSuppressed(Throwable primary, Throwable suppressed) {
        primary.addSuppressed(suppressed);
    }
}
