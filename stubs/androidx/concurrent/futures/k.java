/* Stand-in for the future CallbackToFutureAdapter.getFuture returns (concurrent-futures, obfuscated, not served). */
package androidx.concurrent.futures;

public class k {
}
