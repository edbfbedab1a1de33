/* Stand-in for RxJava 2's UndeliverableException (io.reactivex.exceptions; RxJava is not on the class path here). */
package io.reactivex.exceptions;

public final class UndeliverableException extends IllegalStateException {
    public UndeliverableException(String message, Throwable cause) {
        super(message, cause);
    }
}
