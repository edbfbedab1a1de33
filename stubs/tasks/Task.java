/* Stand-in for Play services' Task (not served) under the name the app's other-version code uses:
 * the same task as s6.n_2. */
package tasks;

import java.util.concurrent.Executor;

import unnamed.CompletionListener;
import unnamed.FailureListener;

public class Task extends s6.n_2 {
    // The public Task names e_2's helpers call, over n_2's members.
    public boolean isComplete() {
        synchronized (a) {
            return c;
        }
    }

    public boolean isSuccessful() {
        return k();
    }

    public Object getResult() {
        return i();
    }

    public boolean isCanceled() {
        synchronized (a) {
            return d;
        }
    }

    public Exception getException() {
        return h();
    }

    public void setResult(Object result) {
        m(result);
    }

    public void setException(Exception exception) {
        o(exception);
    }

    public Task addOnSuccessListener(Executor executor, Object listener) {
        e(executor, listener instanceof s6.e_2 ? listener : (s6.e_2) ((CompletionListener) listener)::onSuccess);
        return this;
    }

    public Task addOnFailureListener(Executor executor, Object listener) {
        d(executor, listener instanceof s6.d_2 ? listener : (s6.d_2) ((FailureListener) listener)::onFailure);
        return this;
    }

    // The third listener e_2 registers hears the end of a canceled task (success and failure
    // reach it through the two listeners above).
    public Task addOnCompleteListener(Executor executor, Object listener) {
        a(executor, new s6.k(null, null) {
            @Override
            public void f() {
                ((CompletionListener) listener).onCanceled();
            }
        });
        return this;
    }

    public Task continueWith(Executor executor, TaskListCallable continuation) {
        Task next = new Task();
        Runnable step = () -> {
            if (isSuccessful()) next.setResult(continuation.then(this));
            else if (isCanceled()) next.p();
            else next.setException(getException());
        };
        e(executor, (s6.e_2) result -> step.run());
        d(executor, (s6.d_2) error -> step.run());
        a(executor, new s6.k(null, null) {
            @Override
            public void f() {
                step.run();
            }
        });
        return next;
    }
}
