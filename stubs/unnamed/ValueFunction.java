// Stand-in for a library one-argument function (e.g. datatransport's SQLiteEventStore.Function).
package unnamed;

public interface ValueFunction {
    Object apply(Object value);
}
