/* Stand-in for Play services' whenAll continuation (invented name tasks.TaskListCallable, not served): the list of
 * the tasks' results. */
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskListCallable {
    private final List tasks;

    public TaskListCallable(List tasks) {
        this.tasks = tasks;
    }

    public Object then(Task task) {
        List<Object> results = new ArrayList<>(tasks.size());
        for (Object t : tasks) results.add(((Task) t).getResult());
        return results;
    }
}
