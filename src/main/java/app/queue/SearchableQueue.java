/*
 * Adds a membership test to the ProcessorMarker contract.
 */
package app.queue;

import app.reactive.ProcessorMarker;

public interface SearchableQueue extends ProcessorMarker {
    boolean contains(Object obj);
}
