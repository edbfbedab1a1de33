/* Stand-in for RxJava 2's OnErrorNotImplementedException (io.reactivex.exceptions; RxJava is not on the class path here). */
package io.reactivex.exceptions;

public class OnErrorNotImplementedException extends RuntimeException {
}
