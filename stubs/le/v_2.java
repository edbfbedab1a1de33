/* Stand-in for kotlinx.coroutines' handleCoroutineException (obfuscated le.v_2.k; kotlinx is not
 * served): the error goes to the current thread's uncaught-exception handler. */
package le;

import kotlin.coroutines.CoroutineContext;

public final class v_2 {
    private v_2() {
    }

    public static void k(Throwable exception, CoroutineContext context) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
