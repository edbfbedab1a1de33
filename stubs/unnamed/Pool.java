/* androidx.work.WorkManager under another invented name: getInstance gives the real one. */
package unnamed;

import android.content.Context;

import androidx.work.WorkManager;

public final class Pool {
    private Pool() {
    }

    public static WorkManager getInstance(Context context) {
        return WorkManager.getInstance(context);
    }
}
