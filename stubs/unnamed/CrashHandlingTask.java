// Stand-in for Crashlytics' uncaught-exception handling task (writes the fatal event).
package unnamed;

/**
 * Only stores its arguments; unlike Crashlytics' task, it never writes the fatal event.
 */
public final class CrashHandlingTask {
    public final com.google.firebase.crashlytics.internal.common.a controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final com.google.firebase.crashlytics.internal.settings.a settingsProvider;

    public CrashHandlingTask(com.google.firebase.crashlytics.internal.common.a controller, long timestamp, Throwable throwable,
                             Thread thread, com.google.firebase.crashlytics.internal.settings.a settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }
}
