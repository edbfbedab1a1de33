/* Stand-in for a library result callback (obfuscated, not served): onResult gets a code and data,
 * onSuccess a result. */
package results;

public interface ResultCallback {
    void onResult(int code, Object data);

    void onSuccess(Object result);
}
