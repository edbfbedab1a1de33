/* Stand-in for androidx.core's FrameMetricsAggregator state (library internal, invented name): the tracked
 * activities (weak references) and the listener. */
package frames;

import java.util.ArrayList;

public class FrameMetricsTracker {
    public final ArrayList activities = new ArrayList();
    public Object listener;

    public FrameMetricsTracker(int kind) {
    }
}
