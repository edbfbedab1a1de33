/*
 * Disposable scheduling unit; scheduleDirect schedules with a nanosecond unit and drops the
 * returned handle.
 */
package app.reactive;

import disposables.Disposable;
import java.util.concurrent.TimeUnit;

public abstract class Worker2 implements Disposable {

	public abstract Disposable schedule(Runnable run, TimeUnit unit);

	public void scheduleDirect(Runnable run) {
		schedule(run, TimeUnit.NANOSECONDS);
	}
}
