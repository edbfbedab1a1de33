// Stand-in for FIAM's FirebaseInAppMessagingDisplay (not served): the message on screen and its callbacks.
package unnamed;

import android.app.Activity;

public class InAppMessageDisplay {
    public Object currentMessage;
    public DisplayCallbacks callbacks;

    public void removeDisplayedFiam(Activity activity) {
    }
}
