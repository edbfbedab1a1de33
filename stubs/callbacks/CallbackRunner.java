/* Stand-in for a library callback runner (obfuscated, not served): runCallback runs the callback. */
package callbacks;

public interface CallbackRunner {
    void runCallback(Callback callback);
}
