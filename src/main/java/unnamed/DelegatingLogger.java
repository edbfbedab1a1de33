/*
 * Subclasses supply the target through getDelegate, which is called afresh on every operation, so
 * a subclass may return a different logger over time. close, dispatch, flush and toString are
 * final, while error may still be overridden.
 */
package unnamed;

// Forwards every call to the logger returned by getDelegate().
public abstract class DelegatingLogger extends LoggerBase {
    @Override
    public final void close() {
        getDelegate().close();
    }

    @Override
    public final void dispatch(LogMessage logData) {
        getDelegate().dispatch(logData);
    }

    @Override
    public void error(String message, Throwable cause) {
        getDelegate().error(message, cause);
    }

    @Override
    public final void flush() {
        getDelegate().flush();
    }

    /**
     * Called once per forwarded call and never cached here, so whatever it returns at that moment
     * receives the call.
     */
    public abstract LoggerBase getDelegate();

    @Override
    public final String toString() {
        DescriptionBuilder on = ObjectStrings.of(this);
        on.add(getDelegate(), "delegate");
        return on.toString();
    }
}
