/*
 * Startup wiring MainActivity.onCreate runs before its layout is set: UiHelper's shared messages,
 * progress dialog and alerts are pointed at the new activity.
 */
package unnamed;

public final class StartupHelper {
    private StartupHelper() {
    }

    public static void setup(HostActivity activity) {
        UiHelper.withActivity(activity);
    }
}
