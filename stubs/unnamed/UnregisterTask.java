// Stand-in for ActivityRecreator's runnable that unregisters its lifecycle callbacks (androidx.core internal).
package unnamed;

import android.app.Application;

public final class UnregisterTask implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public UnregisterTask(Application application, Application.ActivityLifecycleCallbacks callbacks, byte kind) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
