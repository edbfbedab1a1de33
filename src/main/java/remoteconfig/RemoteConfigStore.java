/*
 * Holds a config snapshot behind one shared load task, offering blocking reads and asynchronous
 * writes. ensureTask keeps a single pending load and replaces it only when it is missing or
 * finished unsuccessfully. loadStoredConfig returns a successful task's result at once; otherwise
 * it waits on ensureTask's task through awaitTask. On interruption, failure or timeout it logs and
 * returns null. writeConfigAsync runs a store task on the same executor and chains a follow-up
 * task.
 */
package remoteconfig;

import android.util.Log;

import androidx.work.k0_2;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoteConfigStore
{
	public static final HashMap instances = new HashMap<>();
	public static final androidx.privacysandbox.ads.adservices.measurement.d_2 callbackHandler = new androidx.privacysandbox.ads.adservices.measurement.d_2(0);
	public final Executor executor;
	public final ConfigFetcher loader;
	/**
	 * Read and replaced only while holding this object's monitor.
	 */
	public tasks.Task pendingTask;
	public RemoteConfigStore(Executor executor, ConfigFetcher loader)
	{
		this.executor = executor;
		this.loader = loader;
		this.pendingTask = null;
	}
	// Waits at most five seconds for the task and returns its result.
	public static Object awaitTask(tasks.Task task) throws InterruptedException, ExecutionException, TimeoutException
	{
		TimeUnit timeUnit = TimeUnit.SECONDS;
		LatchCallback latchCallback = new LatchCallback();
		androidx.privacysandbox.ads.adservices.measurement.d_2 listenerExecutor = callbackHandler;
		task.addSuccessListener(listenerExecutor, latchCallback);
		task.addFailureListener(listenerExecutor, latchCallback);
		task.addCanceledListener(listenerExecutor, latchCallback);
		// The latch drops to zero on success, failure or cancellation; false here means none of
		// these happened within five seconds.
		if (!latchCallback.latch.await(5L, timeUnit))
			throw new TimeoutException("Task await timed out.");
		// A canceled task is not successful, so it ends here too.
		if (!task.isSuccessful())
			throw new ExecutionException(task.getException());
		return task.getResult();
	}
	public final synchronized tasks.Task ensureTask()
	{
		tasks.Task task = this.pendingTask;
		// An unfinished task is reused so concurrent callers share one load; a successful one is
		// kept; only a completed failure is retried.
		if (task == null || (task.isComplete() && !this.pendingTask.isSuccessful()))
		{
			Executor executor = this.executor;
			ConfigFetcher loader = this.loader;
			this.pendingTask = com.bumptech.glide.e_2.f(new loading.LoadTask(6, loader), executor);
		}
		return this.pendingTask;
	}
	public final ConfigSnapshot loadStoredConfig()
	{
		// Only this fast path holds the lock, so the wait below never blocks other threads on the
		// monitor.
		synchronized (this)
		{
			tasks.Task task = this.pendingTask;
			if (task != null && task.isSuccessful())
				return (ConfigSnapshot) this.pendingTask.getResult();
		}
		Exception exception;
		try
		{
			tasks.Task task = ensureTask();
			TimeUnit timeUnit = TimeUnit.SECONDS;
			return (ConfigSnapshot) awaitTask(task);
		}
		catch (InterruptedException e)
		{
			exception = e;
		}
		catch (ExecutionException e)
		{
			exception = e;
		}
		catch (TimeoutException e)
		{
			exception = e;
		}
		Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", exception);
		return null;
	}
	public final tasks.Task writeConfigAsync(ConfigSnapshot configSnapshot)
	{
		storing.StoreTask storeTask = new storing.StoreTask(this, 5, configSnapshot);
		Executor executor = this.executor;
		return com.bumptech.glide.e_2.f(storeTask, executor).continueWithTask(executor, new k0_2(this, 18, configSnapshot));
	}
}
