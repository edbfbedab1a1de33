/* Stands in for an internal class of Firebase concurrency (the custom thread settings, not served) applied by androidx.room.y_2's default kind. */
package threading;

import android.os.StrictMode;

public class ThreadSettings {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
