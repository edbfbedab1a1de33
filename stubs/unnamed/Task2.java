// Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks, not served): a result
// or an exception set once, with completion listeners and continuations run on the given executor.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task2 {
    /** Continuation.then of the Tasks API: gets the finished task, returns a value or a task. */
    public interface Continuation {
        Object then(Task2 task) throws Exception;
    }

    /** Set when the task was cancelled; stand-in tasks are never cancelled. */
    public boolean canceled;
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns null from an unfinished task and wraps a failure in IllegalStateException, unlike
     * Play services, which throws IllegalStateException if unfinished and
     * RuntimeExecutionException on failure.
     */
    public final synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    public final boolean trySetResult(Object value) {
        return finish(value, null);
    }

    public final boolean trySetException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(Object value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    private void whenDone(Executor executor, Runnable action) {
        Runnable r = () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    public final Task2 addOnCompleteListener(TaskCompleteListener listener) {
        // Runs the listener on the thread that completes the task, or at once on the caller's
        // thread if it is done, unlike Play services, which uses the main thread.
        return addOnCompleteListener(Runnable::run, listener);
    }

    public final Task2 addOnCompleteListener(Executor executor, TaskCompleteListener listener) {
        whenDone(executor, () -> listener.onComplete(this));
        return this;
    }

    /** Activity-scoped form: the listener runs on the activity's main thread. */
    public final Task2 addOnCompleteListener(android.app.Activity activity, TaskCompleteListener listener) {
        // Unlike Play services, the listener is not removed when the activity stops.
        return addOnCompleteListener(activity.getMainExecutor(), listener);
    }

    public final Task2 continueWith(Executor executor, Continuation continuation) {
        Task2 next = new Task2();
        whenDone(executor, () -> {
            try {
                next.trySetResult(continuation.then(this));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    public final Task2 continueWithTask(Executor executor, Continuation continuation) {
        Task2 next = new Task2();
        whenDone(executor, () -> {
            try {
                next.follow((Task2) continuation.then(this));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    public final Task2 onSuccessTask(Executor executor, TaskSuccessContinuation continuation) {
        Task2 next = new Task2();
        whenDone(executor, () -> {
            if (!isSuccessful()) {
                next.trySetException(getException());
                return;
            }
            try {
                next.follow(continuation.persistToken(getResult()));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    private void follow(Task2 source) {
        if (source == null) {
            trySetException(new NullPointerException("Continuation returned null"));
            return;
        }
        source.addOnCompleteListener(done -> {
            if (done.isSuccessful()) {
                trySetResult(done.getResult());
            } else {
                trySetException(done.getException());
            }
        });
    }
}
