/*
 * Binder interface for receiving an event with a Bundle of extras and a source string, or a bare
 * message.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallback extends IInterface {

    public abstract void onEvent(String event, Bundle extras, String source);

    public abstract void onMessage(String message);
}
