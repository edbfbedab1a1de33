// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer under its obfuscated
// name (concurrent-futures, not served): c is the cancellation future.
package androidx.concurrent.futures;

import unnamed.ListenerFuture;

public class b {
    public ListenerFuture c;
}
