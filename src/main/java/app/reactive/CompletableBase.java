/*
 * Base for completable sources. subscribeObserver runs the subclass's subscribeActual and lets a
 * NullPointerException pass unchanged. Any other throwable goes to ThrowableUtils.inspect and
 * e_2.o, then comes back as a NullPointerException whose cause is the original. The no-argument
 * subscribe passes an EmptyCompletableObserver, so the outcome is ignored.
 */
package app.reactive;

import exceptions.ThrowableUtils;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import listeners.SocialLinkClickListener;

public abstract class CompletableBase implements CompletableSource {

	public void subscribe() {
		subscribeObserver(new EmptyCompletableObserver());
	}

	public abstract void subscribeActual(CompletableObserver observer);

	public final void subscribeObserver(CompletableObserver observer) {
		try {
			subscribeActual(observer);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable ex) {
			ThrowableUtils.inspect(ex);
			com.bumptech.glide.e_2.o(ex);
			// Keeps NullPointerException as the only type thrown here; callers find the real
			// failure through getCause.
			NullPointerException wrap = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
			wrap.initCause(ex);
			throw wrap;
		}
	}

	public final Maybe toMaybe() {
		return new io.reactivex.internal.operators.maybe.b_2(1, this);
	}

	public final io.reactivex.internal.operators.completable.e_2 compose(SocialLinkClickListener transformer) {
		return new io.reactivex.internal.operators.completable.e_2(this, defaults.DefaultCallbacks.defaultCallback, transformer);
	}
}
