/* FirebaseRemoteConfig under another invented name (older code); see unnamed.RemoteConfig. */
package app.config;

public class FeatureFlags extends config.FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    protected FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }
}
