/*
 * Base for single sources. subscribe runs subscribeActual and rethrows a NullPointerException as
 * is. Any other throwable goes to ThrowableUtils.inspect and e_2.onError, then is thrown as a
 * NullPointerException whose cause is the original.
 */
package app.reactive;

import exceptions.ThrowableUtils;

public abstract class SingleBase {

    public abstract void subscribeActual(SingleEmitter observer);

    public final void subscribe(SingleEmitter observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            ThrowableUtils.inspect(ex);
            com.bumptech.glide.e_2.onError(ex);
            NullPointerException wrap = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrap.initCause(ex);
            throw wrap;
        }
    }
}
