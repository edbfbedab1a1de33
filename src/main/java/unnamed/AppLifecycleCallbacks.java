/*
 * Activity callbacks registered by AppBS (kind 0): notes in the crash report which screen was
 * last shown, so a report tells where the user was.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final byte kind;

    public AppLifecycleCallbacks(Application application, byte kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        CrashReporter.getInstance().setCustomKey("pantalla", activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
