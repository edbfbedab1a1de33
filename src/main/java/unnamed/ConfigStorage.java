/*
 * Caches a single load of the config held in ConfigFile as a task run on the executor. getTask
 * reuses that task unless none exists or the last one failed, so concurrent callers share one
 * read. loadFromStorage returns a cached successful result at once and otherwise waits up to five
 * seconds, returning null on any failure. saveConfig runs a write task and then a continuation
 * only after the write succeeds.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigStorage {
    public static final ExecutorFactory awaitListener = new ExecutorFactory((byte) 1);
    public static final HashMap instances = new HashMap<>();
    public Task2 cachedTask;
    public final Executor executor;
    public final ConfigFile storage;

    public ConfigStorage(Executor executor, ConfigFile storage) {
        this.executor = executor;
        this.storage = storage;
        this.cachedTask = null;
    }

    /**
     * Registers one listener for success, failure and cancellation, then waits on its latch for at
     * most five seconds.
     */
    public static Object awaitTask(Task2 task) throws InterruptedException, ExecutionException, TimeoutException {
        AwaitListener listener = new AwaitListener((byte) 7);
        ExecutorFactory executor = awaitListener;
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
        if (((CountDownLatch)listener.latch).await(5L, TimeUnit.SECONDS)) {
            // A task that failed or was canceled is not successful and ends in an
            // ExecutionException carrying the task's exception.
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    /**
     * Synchronized so two callers racing on an empty or failed cache start only one load.
     */
    public final synchronized Task2 getTask() {
        Task2 task = this.cachedTask;
        // Reload when nothing is cached or the last load failed.
        if (task == null || task.isComplete() && !this.cachedTask.isSuccessful()) {
            // A task still running is kept and reused rather than restarted.
            this.cachedTask = Tasks.call(new CallableTask(this.storage, (byte) 1), this.executor);
        }
        return this.cachedTask;
    }

    public final Task2 saveConfig(ConfigContainer config) {
        ConfigWriteTask writeTask = new ConfigWriteTask(this, config, (byte) 0);
        Executor executor = this.executor;
        // onSuccessTask runs the ContinuationTask only after the write task succeeds; a failed
        // write fails the returned task.
        return Tasks.call(writeTask, executor).onSuccessTask(executor, new ContinuationTask(this, config, (byte) 2));
    }

    public final ConfigContainer loadFromStorage() {
        // Fast path under the lock: a finished successful load is returned without waiting.
        synchronized (this) {
            Task2 task = this.cachedTask;
            if (task != null && task.isSuccessful()) {
                return (ConfigContainer)this.cachedTask.getResult();
            }
        }
        Exception exception;
        try {
            // Waiting happens outside the object's lock, so other callers are not blocked while
            // this one waits for the load.
            return (ConfigContainer)ConfigStorage.awaitTask(this.getTask());
        }
        catch (InterruptedException e) {
            exception = e;
        }
        catch (ExecutionException e) {
            exception = e;
        }
        catch (TimeoutException e) {
            exception = e;
        }
        // Interrupt, failure and timeout all end here and return null.
        Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", exception);
        return null;
    }
}
