// Stand-in for FIAM's auto-dismiss timer listener (not served): the display and its activity.
package unnamed;

import android.app.Activity;

public final class ak0 {
    public InAppMessageDisplay f;
    public Activity d;
}
