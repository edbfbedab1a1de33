/*
 * Contract for sinks that record named long values and flush them on demand.
 */
package unnamed;

public interface Flushable {
   void record(String name, long value);

   String getName();

   void flush();
}
