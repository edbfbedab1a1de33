/* Stand-in for Crashlytics' Settings (library internal, invented name): the settings JSON. */
package settings;

import org.json.JSONObject;

public class Settings {
    public final JSONObject json;

    public Settings(JSONObject json) {
        this.json = json;
    }
}
