// Stand-in for a library tracing flag class (androidx tracing internal).
package unnamed;

public final class TraceTags {
    public static int enabled;
}
