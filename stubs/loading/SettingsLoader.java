/* Stand-in for a Glide model loader built from loader settings (library internal, invented name). */
package loading;

import unnamed.Loader;

public class SettingsLoader implements Loader {
    public final int kind;
    public final LoaderSettings settings;

    public SettingsLoader(int kind, LoaderSettings settings) {
        this.kind = kind;
        this.settings = settings;
    }
}
