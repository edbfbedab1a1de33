// Stand-in for Volley's Response.Listener as the merged CompositeHandler implements it,
// onResponse(Object); kept raw so it can be given to any request.
package unnamed;

import com.android.volley.Response;

public interface Listener extends Response.Listener {
}
