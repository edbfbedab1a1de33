/*
 * Stands in for the HSDP client session that app.torrifen.Helpers.getInstance creates (a library
 * internal no served package holds): it keeps the context and intent, and b.e lists the sessions
 * registered with it.
 */
package app.torrifen;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class HsdpSession implements HsdpMarker {
    public final Context context;
    public final Intent intent;
    public final Registry b = new Registry();

    public HsdpSession(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static final class Registry {
        public final List<Object> e = new ArrayList<>();
    }
}
