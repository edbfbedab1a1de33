/*
 * Stands in for Volley's Response.Listener and Response.ErrorListener (served) together, under the
 * name ObjectWrapper2 implements (it is handed to requests as their response listener).
 */
package unnamed;

import com.android.volley.Response;

public interface ResponseHandler extends Response.Listener, Response.ErrorListener {
}
