// Stand-in for com.google.android.gms.tasks.Tasks (not served): completed tasks and tasks run on an executor.
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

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

    /** Completes with null once every task has finished, or with the first failure among them. */
    public static Task2 whenAll(Collection<Task2> tasks) {
        Task2 all = new Task2();
        AtomicInteger left = new AtomicInteger(tasks.size());
        if (tasks.isEmpty()) {
            all.trySetResult(null);
        }
        for (Task2 task : tasks) {
            task.addOnCompleteListener(done -> {
                if (left.decrementAndGet() == 0) {
                    for (Task2 t : tasks) {
                        if (!t.isSuccessful()) {
                            // Passes the first failed task's own exception on, unlike Play
                            // services, which fails with an ExecutionException that counts the
                            // failed tasks.
                            all.trySetException(t.getException());
                            return;
                        }
                    }
                    all.trySetResult(null);
                }
            });
        }
        return all;
    }

    /** Waits for the task (even on the main thread, as Crashlytics does) for at most 4 s. */
    public static Object await(Task2 task) throws InterruptedException, ExecutionException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(done -> latch.countDown());
        // Play services' one-argument await blocks without limit and throws IllegalStateException
        // on the main thread.
        if (!latch.await(4L, TimeUnit.SECONDS)) {
            throw new TimeoutException();
        }
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
