/*
 * FirebaseRemoteConfig under the app's invented name: the same (stand-in) configuration, so every
 * value is the default the app sets.
 */
package unnamed;

public class RemoteConfig extends config.RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    protected RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
