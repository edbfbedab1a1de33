// Stand-in for com.google.android.gms.tasks.Tasks (not served): completed tasks and tasks run on an executor.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    public static Task2 forResult(Object result) {
        Task2 task = new Task2();
        task.trySetResult(result);
        return task;
    }

    public static Task2 forException(Exception e) {
        Task2 task = new Task2();
        task.trySetException(e);
        return task;
    }

    public static Task2 call(Callable callable, Executor executor) {
        Task2 task = new Task2();
        executor.execute(() -> {
            try {
                task.trySetResult(callable.call());
            } catch (Exception e) {
                task.trySetException(e);
            }
        });
        return task;
    }
}
