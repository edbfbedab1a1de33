/* Stands in for an internal class of WorkManager (the work launcher that stops a run), named by androidx.room.y_2 kind 26. */
package scheduling;

import androidx.work.impl.j_2;

public interface WorkStopper {
    void stopWork(j_2 token, int reason);
}
