// Stand-in for a one-shot runnable slot (library internal).
package unnamed;

public final class RunnableHolder {
    public Runnable runnable;
}
