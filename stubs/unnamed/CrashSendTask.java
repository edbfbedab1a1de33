// Stand-in for Crashlytics' send-reports-at-crash task (holds the controller).
package unnamed;

public class CrashSendTask {
    public com.google.firebase.crashlytics.internal.common.a controller;
}
