/*
 * Adds removal by position, returning an int, to the basic queue contract.
 */
package app.queue;

public interface IndexedQueue extends SimpleQueue {
    int removeAt(int index);
}
