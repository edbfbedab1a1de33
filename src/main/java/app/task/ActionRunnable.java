/*
 * Runnable whose fixed action code selects one of four static calls, each given the stored target:
 * 0 calls j_2.c, 1 calls j_2.a, 2 calls j_2.b, and any other code, for example 7, calls
 * AnalyticsClient.a.
 */
package app.task;

import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j_2;

/**
 * Runs one of the executor's tasks, chosen by the action code.
 */
public final class ActionRunnable implements Runnable {
    public final j_2 target;
    public final int action;

   public ActionRunnable(j_2 executor, int action) {
      this.action = action;
      this.target = executor;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0:
        	 j_2.c(this.target);
            break;
         case 1:
        	 j_2.a(this.target);
            break;
         case 2:
        	 j_2.b(this.target);
            break;
         default:
            AnalyticsClient.a(this.target);
      }
   }
}
