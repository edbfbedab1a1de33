/* Stand-in for a library holder of a Context whose resources name ids (not served here). */
package resources;

import android.content.Context;

public class ResourceContext {
    public final Context context;

    public ResourceContext(Context context) {
        this.context = context;
    }
}
