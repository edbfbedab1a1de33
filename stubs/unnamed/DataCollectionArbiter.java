// Stand-in for Crashlytics' DataCollectionArbiter (not served): the task that allows sending.
package unnamed;

public final class DataCollectionArbiter {
    public Object dataCollectionTask;
}
