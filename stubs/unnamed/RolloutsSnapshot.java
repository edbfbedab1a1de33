// Stand-in for Remote Config's RolloutsState (not served).
package unnamed;

public final class RolloutsSnapshot {
    public final ConfigContainer config;

    public RolloutsSnapshot(ConfigContainer config) {
        this.config = config;
    }
}
