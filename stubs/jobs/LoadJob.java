/* Stand-in for Glide's EngineJob (library internal, invented name jobs.LoadJob): its executors, listeners and pool. */
package jobs;

import executors.JobExecutor;
import pools.InstancePool;

/**
 * Holds the seven constructor arguments and nothing more; unlike Glide's EngineJob, it cannot
 * start a load, add callbacks or cancel.
 */
public class LoadJob {
    public final JobExecutor diskCacheExecutor;
    public final JobExecutor sourceExecutor;
    public final JobExecutor sourceUnlimitedExecutor;
    public final JobExecutor animationExecutor;
    public final Object listener;
    public final Object resourceListener;
    public final InstancePool pool;

    public LoadJob(JobExecutor diskCacheExecutor, JobExecutor sourceExecutor, JobExecutor sourceUnlimitedExecutor, JobExecutor animationExecutor,
            com.bumptech.glide.load.engine.b_2 listener, com.bumptech.glide.load.engine.b_2 resourceListener, InstancePool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.listener = listener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
