/* Stand-in for RxJava 2's MissingBackpressureException (io.reactivex.exceptions; RxJava is not on the class path here). */
package io.reactivex.exceptions;

public class MissingBackpressureException extends RuntimeException {
}
