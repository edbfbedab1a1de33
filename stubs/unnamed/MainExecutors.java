// Stand-in for com.google.android.gms.tasks.TaskExecutors (Play services Tasks, not served).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutors {
    /** Runs each command on the main looper. */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private MainExecutors() {
    }
}
