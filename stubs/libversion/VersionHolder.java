/* Stand-in for libversion.VersionHolder (a merged class kept out of the build) in the one role
 * LibraryVersionList reads: a registry whose target is the set of registered LibraryVersions. */
package libversion;

import java.util.HashSet;

public class VersionHolder {
    public Object target = new HashSet<LibraryVersion>();
}
