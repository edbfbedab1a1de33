/* Stand-in for Crashlytics' settings-v3 JSON transform (library internal, invented name): the settings as read. */
package transform;

import about.AboutLinkClickListener;

public class SettingsV3Transform extends AboutLinkClickListener {
    public SettingsV3Transform(int kind) {
        super(kind);
    }
}
