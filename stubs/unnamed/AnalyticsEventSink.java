// Stand-in for Crashlytics' analytics event receiver (logs "_ae" app events).
package unnamed;

import android.os.Bundle;

public interface AnalyticsEventSink {
    void logAppEvent(Bundle params);
}
