package remoteconfig;

import java.util.concurrent.CountDownLatch;

/**
 * A listener that counts down its {@link CountDownLatch} when a task succeeds,
 * fails, is canceled or completes.
 */
public final class LatchCallback
		implements tasks.SuccessListener, tasks.FailureListener, tasks.CanceledListener, tasks.CompleteListener
{
	public final CountDownLatch latch;

	/**
	 * The first callback releases a fresh latch with a count of one.
	 */
	public LatchCallback() {
		this.latch = new CountDownLatch(1);
	}

	/**
	 * With a caller's latch, each received event counts it down once.
	 */
	public LatchCallback(CountDownLatch latch) {
		this.latch = latch;
	}
	@Override
	public void onSuccess(Object obj) {
		latch.countDown();
	}
	@Override
	public void onComplete(tasks.Task task) {
		latch.countDown();
	}
	@Override
	public void onCanceled() {
		latch.countDown();
	}
	@Override
	public void onFailure(Exception e) {
		latch.countDown();
	}
}
