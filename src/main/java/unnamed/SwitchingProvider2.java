/*
 * Builds a fresh object on every get() by pulling both providers and combining them. Kind 0 makes
 * a CompositeService from a ServiceConfig and a ServiceBackend. Any other kind makes a Firebase
 * sessions settings object from two SessionSettingsSource values.
 */
package unnamed;

public final class SwitchingProvider2 implements DependencyProvider {
    public final byte kind;
    @SuppressWarnings("WeakerAccess")
    public final DependencyProvider firstProvider;
    @SuppressWarnings("WeakerAccess")
    public final DependencyProvider secondProvider;

    public SwitchingProvider2(final DependencyProvider firstProvider, final DependencyProvider secondProvider, byte kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Only 0 is matched; every other byte value falls to the settings branch, and a provider
        // that returns the wrong type fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                final ServiceConfig config = (ServiceConfig) this.firstProvider.get();
                final ServiceBackend realProvider = (ServiceBackend) this.secondProvider.get();
                return new CompositeService(config, realProvider);
            default:
                final SessionSettingsSource firstSettings = (SessionSettingsSource) this.firstProvider.get();
                final SessionSettingsSource secondSettings = (SessionSettingsSource) this.secondProvider.get();
                return new com.google.firebase.sessions.settings.b(firstSettings, secondSettings);
        }
    }
}
