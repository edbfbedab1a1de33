// Stand-in for the listener of a finished Play in-app review flow (Play review is not served; the
// stand-in flow never shows a sheet, so there is nothing to record).
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public final class ReviewFlowListener implements TaskCompleteListener {
    public ReviewFlowListener(SharedPreferences prefs, Activity activity, byte kind) {
    }

    @Override
    public void onComplete(Task2 task) {
    }
}
