// Stand-in for a ListenableFuture as CallbackToFutureAdapter's completer holds it (library internal).
package unnamed;

import java.util.concurrent.Executor;

public interface ListenerFuture {
    void addListener(Runnable listener, Executor executor);
}
