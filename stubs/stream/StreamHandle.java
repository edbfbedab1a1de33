/* Stands in for an RxJava internal queue-fusion marker (not served) under the invented name
 * stream.StreamHandle; IndexedSearchQueue calls none of its members. */
package stream;

public interface StreamHandle {
}
