/* Stand-in for Play services' measurement job-service callback (obfuscated a3_2, not served): c
 * tells the job service that the job is done. */
package app.brivivan.ui;

import android.app.job.JobParameters;

public interface a3_2 {
    void c(JobParameters params);
}
