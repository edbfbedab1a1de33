// Stand-in for the Mobile Ads query-info generator (ads are not served: it reports nothing).
package unnamed;

import android.content.Context;

public final class AdInfoQuery {
    public final Context context;
    public final String id;
    public final byte kind;

    public AdInfoQuery(Context context, String id, byte kind) {
        this.context = context;
        this.id = id;
        this.kind = kind;
    }

    public void queryAdInfo(InfoCallback callback) {
    }
}
