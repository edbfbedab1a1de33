// Stand-in for Firebase Performance's PerfSession proto.
package unnamed;

public class SessionRecord {
}
