/* androidx.work.WorkManager under the app's invented name: getInstance gives the real one. */
package unnamed;

import android.content.Context;

import androidx.work.WorkManager;

public final class WorkScheduler {
    private WorkScheduler() {
    }

    public static WorkManager getInstance(Context context) {
        return WorkManager.getInstance(context);
    }
}
