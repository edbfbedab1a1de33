/*
 * Stand-in for Google Play services' Task implementation (obfuscated, not served): a = lock,
 * c = complete, d = canceled, e = result, f = failure; k = isSuccessful, i = getResult,
 * h = getException.
 */
package s6;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class n_2 {
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public Object e;
    public Exception f;

    public boolean k() {
        synchronized (a) {
            return c && !d && f == null;
        }
    }

    public Object i() {
        synchronized (a) {
            return e;
        }
    }

    public Exception h() {
        synchronized (a) {
            return f;
        }
    }

    // m = setResult, o = setException, p = setCanceled; each completes the task once.
    public void m(Object result) {
        synchronized (a) {
            if (c) throw new IllegalStateException("Task is already complete");
            c = true;
            e = result;
        }
        complete();
    }

    public void o(Exception exception) {
        synchronized (a) {
            if (c) throw new IllegalStateException("Task is already complete");
            c = true;
            f = exception;
        }
        complete();
    }

    public void p() {
        synchronized (a) {
            if (c) return;
            c = true;
            d = true;
        }
        complete();
    }

    // e = addOnSuccessListener, d = addOnFailureListener, a = addOnCanceledListener: the listener
    // is called on the executor once the task ends that way (at once if it already has).
    public n_2 e(Executor executor, Object listener) {
        return on(executor, () -> {
            if (k() && listener instanceof e_2) ((e_2) listener).a(i());
        });
    }

    public n_2 d(Executor executor, Object listener) {
        return on(executor, () -> {
            if (h() != null && listener instanceof d_2) ((d_2) listener).q(h());
        });
    }

    public n_2 a(Executor executor, Object listener) {
        return on(executor, () -> {
            if (d && listener instanceof k) ((k) listener).f();
        });
    }

    private final List<Runnable> listeners = new ArrayList<>();

    private n_2 on(Executor executor, Runnable call) {
        synchronized (a) {
            if (!c) {
                listeners.add(() -> executor.execute(call));
                return this;
            }
        }
        executor.execute(call);
        return this;
    }

    private void complete() {
        List<Runnable> calls;
        synchronized (a) {
            calls = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable call : calls) call.run();
    }
}
