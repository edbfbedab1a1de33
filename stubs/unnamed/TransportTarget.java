// Stand-in for datatransport's TransportContext (not served).
package unnamed;

import com.google.android.datatransport.Priority;

public final class TransportTarget {
    public String backendName;
    public Priority priority = Priority.DEFAULT;
    public byte[] extras;
}
