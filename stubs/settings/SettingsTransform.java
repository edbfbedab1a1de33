/* Stand-in for Crashlytics' SettingsJsonTransform (library internal, invented name). */
package settings;

import org.json.JSONException;
import org.json.JSONObject;
import env.SettingsEnvironment;

public interface SettingsTransform {
    Settings buildFromJson(SettingsEnvironment environment, JSONObject json) throws JSONException;
}
