/* Stand-in for androidx.core's FrameMetricsAggregator listener (library internal, invented name). */
package frameinfo;

import android.view.Window;

public interface FrameMetricsListener extends Window.OnFrameMetricsAvailableListener {
}
