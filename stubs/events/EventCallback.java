/* Stand-in for a library idle callback (obfuscated, not served): onIdle is told of the callback
 * when there is nothing to run. */
package events;

import callbacks.Callback;

public interface EventCallback {
    void onIdle(Callback callback);
}
