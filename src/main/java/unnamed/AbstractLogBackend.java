/*
 * Base for logging backends that carry a tag. Subclasses implement logEvent, every level is
 * loggable by default, and handleLogError only writes the failure to the Android error log.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Level;

public abstract class AbstractLogBackend {
    public String tag;

    public AbstractLogBackend(String str) {
        this.tag = str;
    }

    public abstract void logEvent(LogRecordData data);

    public boolean isLoggable(Level level) {
        return true;
    }

    public void handleLogError(RuntimeException e, LogRecordData data) {
        Log.e("AbstractAndroidBackend", "Internal logging error", e);
    }
}
