// Stand-in for a library controller whose work is posted to its dispatcher (library internal).
package unnamed;

import android.os.Handler;

public final class ObserverController {
    public Handler dispatcher;
}
