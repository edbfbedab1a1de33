/*
 * FirebaseRemoteConfig under the app's invented name: the same (stand-in) configuration, so every
 * value is the default the app sets.
 */
package unnamed;

public class RemoteConfig extends config.RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    /** Library internals the merged activation step names: the activated-config store and the executor it continues on. */
    public final ConfigCacheClient activatedConfigs = new ConfigCacheClient();
    public final java.util.concurrent.Executor executor = Runnable::run;

    protected RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
