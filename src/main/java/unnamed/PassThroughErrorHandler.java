/*
 * Handler whose handleThrowable never returns; throw null raises NullPointerException.
 */
package unnamed;

public final class PassThroughErrorHandler extends ThrowableHandler {
    @Override
    public final boolean handleThrowable(Throwable throwable) {
        throw null;
    }
}
