/* Stand-in for Play services' TaskExecutors (invented name tasks.TaskExecutors, not served): the direct executor and a
 * background pool for continuations. */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final Executor directExecutor = s6.h_2.b;
    public static final Executor background = Executors.newCachedThreadPool();
}
