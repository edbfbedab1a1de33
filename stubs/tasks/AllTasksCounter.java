/* Stand-in for Play services' whenAll counter (invented name tasks.AllTasksCounter, not served): completes the shared
 * task once every listed task has ended - failed if any failed, canceled if any was canceled, else with null. */
package tasks;

import java.util.concurrent.ExecutionException;

import s6.d_2;
import s6.e_2;
import unnamed.CompletionListener;

public final class AllTasksCounter implements e_2, d_2, CompletionListener {
    private final int total;
    private final Task result;
    private int done;
    private int failed;
    private int canceled;
    private Exception failure;

    public AllTasksCounter(int total, Task result) {
        this.total = total;
        this.result = result;
    }

    @Override
    public void a(Object value) {
        count();
    }

    @Override
    public void q(Exception exception) {
        synchronized (this) {
            failed++;
            failure = exception;
        }
        count();
    }

    @Override
    public void onCanceled() {
        synchronized (this) {
            canceled++;
        }
        count();
    }

    private synchronized void count() {
        if (++done != total) return;
        if (failed > 0) {
            result.setException(new ExecutionException(failed + " out of " + total + " underlying tasks failed", failure));
        } else if (canceled > 0) {
            result.p();
        } else {
            result.setResult(null);
        }
    }
}
