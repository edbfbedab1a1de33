// Stand-in for androidx CallbackToFutureAdapter.Resolver (concurrent-futures, not served).
package unnamed;

public interface CompleterResolver {
    Object attachCompleter(androidx.concurrent.futures.b completer);
}
