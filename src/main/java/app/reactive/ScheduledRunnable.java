/*
 * Runs a task once for a worker. run records the executing thread, runs the task, and always
 * disposes afterwards, even if the task throws. isDisposed only reports the worker's state.
 */
package app.reactive;

import disposables.Disposable;

public final class ScheduledRunnable implements Disposable, Runnable {

	public final Runnable task;
	public final Worker2 worker;
	public Thread runnerThread;

	public ScheduledRunnable(Runnable runnable, Worker2 scheduler) {
		this.task = runnable;
		this.worker = scheduler;
	}

	@Override
	public void run() {
		runnerThread = Thread.currentThread();
		try {
			task.run();
		} finally {
			dispose();
			// Cleared after dispose, so the dispose call above still sees the running thread and
			// can take its first branch.
			runnerThread = null;
		}
	}

	@Override
	public void dispose() {
		if (runnerThread == Thread.currentThread() && worker instanceof io.reactivex.internal.schedulers.j_2) {
			// Disposing from the running thread only shuts the worker's executor down
			io.reactivex.internal.schedulers.j_2 threadWorker = (io.reactivex.internal.schedulers.j_2) worker;
			if (!threadWorker.b) {
				threadWorker.b = true;
				threadWorker.a.shutdown();
			}
		} else {
			worker.dispose();
		}
	}

	@Override
	public boolean isDisposed() {
		return worker.isDisposed();
	}
}
