/* Stands in for an internal class of Firebase In-App Messaging (not served) that androidx.room.y_2 kind 21 uses to register an A/B experiment. */
package experiments;

import java.util.List;

public class ExperimentTracker {
    public final Registry abTesting = new Registry();

    public static class Registry {
        public void prepare() {
        }

        public void addExperiments(List<?> experiments) {
        }
    }
}
