/* Stand-in for Crashlytics' settings environment (CurrentTimeProvider; library internal, invented name). */
package env;

public class SettingsEnvironment {
}
