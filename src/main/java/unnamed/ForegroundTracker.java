/*
 * Tracks whether the app is in the foreground using activity start and stop callbacks, and reports
 * each change to the overridable onForegroundChanged hook and to the optional listener. Only start
 * and stop do any work; the other callbacks are empty. The state flag updates even while enabled
 * is false, but notifications are sent only when enabled is true.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public boolean enabled;
    public ForegroundListener listener;
    public boolean inForeground;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Any activity start marks the app as foreground; further starts while it is already
        // foreground send nothing.
        if (!inForeground) {
            inForeground = true;
            if (enabled) {
                onForegroundChanged(true);
                ForegroundListener listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        boolean foreground;
        // Importance 100 is the foreground importance, so the app counts as still foreground
        // unless the process has dropped below it; a subclass that returns true from
        // shouldIgnoreState keeps it foreground.
        if (info.importance != 100 && !shouldIgnoreState()) {
            foreground = false;
        } else {
            foreground = true;
        }
        // Notifies only on an actual change, so a stop while the process stays foreground produces
        // no notification.
        if (inForeground != foreground) {
            inForeground = foreground;
            if (enabled) {
                onForegroundChanged(foreground);
                ForegroundListener listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(foreground);
                }
            }
        }
    }

    public void onForegroundChanged(boolean foreground) {}

    public boolean shouldIgnoreState() {
        return false;
    }
}
