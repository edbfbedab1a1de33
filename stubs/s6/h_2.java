/* Stand-in for Play services' TaskExecutors (obfuscated s6.h_2, not served): b runs tasks at once
 * on the calling thread. */
package s6;

import java.util.concurrent.Executor;

public final class h_2 {
    public static final Executor b = Runnable::run;

    private h_2() {
    }
}
