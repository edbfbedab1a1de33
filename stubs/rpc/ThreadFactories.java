/* Stand-in for gRPC's GrpcUtil.getThreadFactory (not served), over Guava's ThreadFactoryBuilder:
 * daemon threads named from the pattern, %d numbering them in turn. */
package rpc;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    private ThreadFactories() {
    }

    public static ThreadFactory named(String nameFormat) {
        return new ThreadFactoryBuilder().setDaemon(true).setNameFormat(nameFormat).build();
    }
}
