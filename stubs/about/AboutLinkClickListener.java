/* Stand-in for Crashlytics' default settings JSON transform (library internal under the invented name
 * about.AboutLinkClickListener): the settings as read. */
package about;

import org.json.JSONObject;
import env.SettingsEnvironment;
import settings.Settings;
import settings.SettingsTransform;

public class AboutLinkClickListener implements SettingsTransform {
    public AboutLinkClickListener(int kind) {
    }

    @Override
    public Settings buildFromJson(SettingsEnvironment environment, JSONObject json) {
        return new Settings(json);
    }
}
