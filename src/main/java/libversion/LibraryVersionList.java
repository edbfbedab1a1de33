/*
 * Builds a space-separated "name/version" description of libraries. A fixed set is formatted once
 * at construction, and describe appends the entries currently held in the registry's HashSet
 * target. The registry must therefore be a VersionHolder whose kind produced a HashSet.
 */
package libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {

    public final String versionString;
    public final VersionHolder registry;

    public LibraryVersionList(Set<LibraryVersion> instance, VersionHolder registry) {
        this.versionString = formatVersions(instance);
        this.registry = registry;
    }

    /**
     * Entries appear in the set's iteration order, separated by single spaces with no trailing
     * space. For example, a/1 and b/2 give "a/1 b/2", and an empty set gives "".
     */
    public static String formatVersions(Set<LibraryVersion> instance) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = instance.iterator();
        while (it.hasNext()) {
            LibraryVersion lib = it.next();
            sb.append(lib.libraryName);
            sb.append('/');
            sb.append(lib.version);

            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * An empty registry returns only the fixed string; otherwise a space and the registry entries
     * are appended in the same format.
     */
    @SuppressWarnings("unchecked")
    public final String describe() {
        String description = this.versionString;
        VersionHolder registry = this.registry;
        Set<LibraryVersion> registered;
        synchronized ((HashSet<LibraryVersion>) registry.target) {
            registered = Collections.unmodifiableSet((HashSet<LibraryVersion>) registry.target);
        }
        if (registered.isEmpty()) {
            return description;
        }
        Set<LibraryVersion> details;
        synchronized ((HashSet<LibraryVersion>) registry.target) {
            details = Collections.unmodifiableSet((HashSet<LibraryVersion>) registry.target);
        }
        return description + ' ' + formatVersions(details);
    }


}
