/* Stand-in for a library listener (obfuscated, not served) whose one event needs no action. */
package events;

public interface NoOpListener {
    void noOp();
}
