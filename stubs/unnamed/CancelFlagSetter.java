// Stand-in for the listener that marks a future's work cancelled (library internal).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelFlagSetter implements Runnable {
    public final AtomicBoolean flag;

    public CancelFlagSetter(AtomicBoolean flag, byte kind) {
        this.flag = flag;
    }

    @Override
    public void run() {
        flag.set(true);
    }
}
