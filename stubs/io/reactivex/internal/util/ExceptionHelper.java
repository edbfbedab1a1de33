/* Stand-in for RxJava 2's ExceptionHelper (io.reactivex.internal.util; RxJava is not on the class path here). */
package io.reactivex.internal.util;

public final class ExceptionHelper {
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) throw (Error) error;
        if (error instanceof RuntimeException) return (RuntimeException) error;
        return new RuntimeException(error);
    }
}
