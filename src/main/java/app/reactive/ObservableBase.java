/*
 * Base for observable sources. subscribe runs subscribeActual and rethrows a NullPointerException
 * as is. Any other throwable first goes to ThrowableUtils.inspect, then is rethrown as a
 * NullPointerException with the original as its cause.
 */
package app.reactive;

import exceptions.ThrowableUtils;

public abstract class ObservableBase {

    public abstract void subscribeActual(Observer2 value);

    /**
     * Same wrapping as the other bases, but without calling e_2.onError before throwing.
     */
    public final void subscribe(Observer2 observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            ThrowableUtils.inspect(ex);
            NullPointerException wrap = new NullPointerException("subscribeActual failed");
            wrap.initCause(ex);
            throw wrap;
        }
    }
}
