// Stand-in for emoji2's FontRequestMetadataLoader (not served): the lock, listener and context the
// emoji font load reads, and the fetch it runs.
package unnamed;

import android.content.Context;

public abstract class FontLoader {
    public final Object lock = new Object();
    public FontLoadCallback listener;
    public Context context;

    public abstract FontFetchResult fetchFonts();

    public void finish() {
        synchronized (lock) {
            listener = null;
        }
    }
}
