/*
 * Stands in for Volley's Response.ErrorListener (served) under the invented name the app's
 * merged listeners implement (UiHelper, TypedDispatcher).
 */
package unnamed;

import com.android.volley.Response;

public interface RequestErrorListener extends Response.ErrorListener {
}
