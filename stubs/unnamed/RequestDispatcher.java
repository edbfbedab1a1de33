/*
 * Stands in for Volley's RequestQueue under the invented name the A code uses: built and started
 * as Volley.newRequestQueue builds one (disk cache in the app's cache dir, HttpURLConnection
 * network, spaces in URLs sent as %20 like AnalysisEngine's queue).
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestDispatcher extends RequestQueue {
    public RequestDispatcher(Context context) {
        super(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack(url -> url.replace(" ", "%20"))));
        start();
    }
}
