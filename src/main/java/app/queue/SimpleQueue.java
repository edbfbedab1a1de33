/*
 * Minimal queue contract of offer, poll, clear and an emptiness check.
 */
package app.queue;

public interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
