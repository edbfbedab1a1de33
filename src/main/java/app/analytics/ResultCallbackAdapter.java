/*
 * Forwards a success value or an exception to one i_2 callback, then calls its b() in either case.
 */
package app.analytics;

import app.reactive.i_2;
import s6.d_2;
import s6.e_2;

public final class ResultCallbackAdapter implements e_2, d_2 {
    public final i_2 callback;

    public ResultCallbackAdapter(i_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object o) {
        callback.a(o);
        callback.b();
    }

    @Override
    public void q(Exception e) {
        callback.onError(e);
        callback.b();
    }
}
