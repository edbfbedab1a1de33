// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (not served): the task it completes.
package unnamed;

public final class TaskSource {
    public final Task2 task = new Task2();
}
