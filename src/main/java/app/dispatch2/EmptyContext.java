/*
 * Stateless final class shared through a static instance.
 */
package app.dispatch2;

public final class EmptyContext {
    public static final EmptyContext instance = new EmptyContext();
}
