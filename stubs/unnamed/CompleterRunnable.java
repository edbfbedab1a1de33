// Stand-in for the runnable that runs a block for a CallbackToFutureAdapter completer (library
// internal); nothing here runs such blocks.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompleterRunnable implements Runnable {
    public CompleterRunnable(AtomicBoolean cancelled, androidx.concurrent.futures.b completer, sp0Block block, byte kind) {
    }

    @Override
    public void run() {
    }
}
