// Stand-in for a library scheduled executor (library internal).
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class DelayedExecutor extends ScheduledThreadPoolExecutor {
    public DelayedExecutor(int corePoolSize) {
        super(corePoolSize);
    }
}
