// Stand-in for the Mobile Ads query-info generator factory (not served): ads never fill, so it gives none.
package unnamed;

import android.content.Context;

public final class QueryInfoGeneratorTask {
    public QueryInfoGeneratorTask(AdClientFactory factory, Context context, AdapterCreator creator) {
    }

    public Object call(Context context, boolean remote) {
        return null;
    }
}
