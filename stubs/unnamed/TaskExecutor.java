// Stand-in for a library background executor (library internal).
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
