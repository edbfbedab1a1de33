/* Stands in for a library error-handler base (internal) under the invented name ThrowableHandler. */
package unnamed;

public abstract class ThrowableHandler {
    public abstract boolean handleThrowable(Throwable throwable);
}
