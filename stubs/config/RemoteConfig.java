/* FirebaseRemoteConfig under one of the app's invented names (older code); see unnamed.RemoteConfig. */
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfig extends FirebaseRemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    protected RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
