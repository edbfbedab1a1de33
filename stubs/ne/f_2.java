/* Stand-in for kotlinx.coroutines' LimitedDispatcher (obfuscated ne.f_2; kotlinx is not served):
 * d is the dispatcher it runs on (f0 = isDispatchNeeded, d0 = dispatch), h0 takes the next task. */
package ne;

import java.util.ArrayDeque;

public class f_2 {
    public final Dispatcher d;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public f_2(Dispatcher d) {
        this.d = d;
    }

    public synchronized Runnable h0() {
        return queue.poll();
    }

    public interface Dispatcher {
        boolean f0(Object context);

        void d0(Object context, Runnable block);
    }
}
