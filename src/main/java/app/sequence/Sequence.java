/*
 * Minimal contract for a source that yields an Iterator on demand.
 */
package app.sequence;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
