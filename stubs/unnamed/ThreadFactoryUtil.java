// Stand-in for gRPC's GrpcUtil.getThreadFactory: daemon threads named from a pattern.
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadFactoryUtil {
    public static ThreadFactory named(String pattern) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, String.format(pattern, count.getAndIncrement()));
            thread.setDaemon(true);
            return thread;
        };
    }
}
