/*
 * Thread factory for the window meter's single worker (kind 1): one daemon thread named
 * "medidor-ventanas", so measuring never keeps the process alive.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public final byte kind;

    public BackgroundThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "medidor-ventanas");
        thread.setDaemon(true);
        return thread;
    }
}
