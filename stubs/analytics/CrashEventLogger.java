/* Stand-in for Crashlytics' analytics event logger (not served): logSkippedCrashEvent is told of a
 * crash event it cannot send. */
package analytics;

import android.os.Bundle;

public interface CrashEventLogger {
    void logSkippedCrashEvent(Bundle params);
}
