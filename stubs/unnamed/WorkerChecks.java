// Stand-in for Crashlytics' thread checks (no-op here).
package unnamed;

public final class WorkerChecks {
    public static void verifyThread() {
    }
}
