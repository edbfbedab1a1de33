/* Stand-in for WorkManager's DelayedWorkTracker (obfuscated q2.a_2, 2.10): e = its log tag, a =
 * the scheduler that runs the delayed work (c = schedule). */
package q2;

import androidx.work.Logger;

import u2.p_2;

public class a_2 {
    public static final String e = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler a;

    public a_2(Scheduler a) {
        this.a = a;
    }

    public interface Scheduler {
        void c(p_2 workSpec);
    }
}
