/* androidx.work OneTimeWorkRequest.Builder under another invented name; see WorkRequestBuilder. */
package unnamed;

import androidx.work.ListenableWorker;

public class OneTimeWorkRequestBuilder extends WorkRequestBuilder {
    public OneTimeWorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        super(workerClass);
    }
}
