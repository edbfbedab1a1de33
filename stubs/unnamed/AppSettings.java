// Stand-in for Crashlytics' Settings.
package unnamed;

public class AppSettings {
}
