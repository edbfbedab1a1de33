// Stand-in for the Mobile Ads ObjectWrapper of a Context (not served).
package unnamed;

import android.content.Context;

public final class WrappedContext {
    public final Context context;

    public WrappedContext(Context context) {
        this.context = context;
    }
}
