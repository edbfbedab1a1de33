/*
 * Defers one of three static calls on a stored r_2 to whenever the Runnable runs: kind 0 calls c,
 * kind 1 calls e, and any other value calls d.
 */
package app.listener;

import com.vungle.ads.internal.presenter.r_2;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final r_2 target;

    public DispatchRunnable(r_2 presenter, int kind) {
        this.kind = kind;
        this.target = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                r_2.c(this.target);
                return;
            case 1:
                r_2.e(this.target);
                return;
            default:
                r_2.d(this.target);
                return;
        }
    }
}
