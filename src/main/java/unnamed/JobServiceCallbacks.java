/*
 * Callbacks a job service delegates to: starting a job, checking a job id, and handling an intent.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {
    void onStartJob(JobParameters params);
    boolean isValidJobId(int jobId);
    void onHandleIntent(Intent intent);
}
