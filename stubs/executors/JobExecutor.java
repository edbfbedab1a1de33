/* Stand-in for Glide's GlideExecutor (library internal, invented name). */
package executors;

public class JobExecutor {
}
