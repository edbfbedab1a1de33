/* FirebaseRemoteConfig under another invented name (older code); see unnamed.RemoteConfig. */
package config;

public class FeatureFlags extends unnamed.RemoteConfig {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    protected FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }
}
