/*
 * Answer of the "last getting" report sent after a list update: the server's text is only logged.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public final class ConfigA implements Response.Listener<String> {
    public final Object owner;

    public ConfigA(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String response) {
        Log.v("webservice", "setlastgetting: " + response);
    }
}
