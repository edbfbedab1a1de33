// Stand-in for com.google.android.gms.tasks.OnCompleteListener (not served).
package unnamed;

public interface TaskCompleteListener {
    void onComplete(Task2 task);
}
