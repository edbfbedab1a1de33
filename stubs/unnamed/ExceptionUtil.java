// Stand-in for Guava's Throwables.propagate.
package unnamed;

public final class ExceptionUtil {
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) throw (RuntimeException) throwable;
        if (throwable instanceof Error) throw (Error) throwable;
        // Null also lands here as a RuntimeException; Guava throws NullPointerException.
        throw new RuntimeException(throwable);
    }
}
