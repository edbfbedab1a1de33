// Stand-in for datatransport's PriorityMapping (not served).
package unnamed;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
