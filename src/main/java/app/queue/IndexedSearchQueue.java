/*
 * Joins the indexed queue and StreamHandle contracts without adding members.
 */
package app.queue;

import stream.StreamHandle;

public interface IndexedSearchQueue extends IndexedQueue, StreamHandle {
}
