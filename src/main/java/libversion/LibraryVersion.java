/*
 * Immutable pair of a library name and a version string, compared field by field so that
 * duplicates collapse in hash sets such as the registry set that LibraryVersionList formats.
 */
package libversion;

// Name and version of a library.
public final class LibraryVersion {

    public final String libraryName;
    public final String version;


    /**
     * Only a null version is rejected, with NullPointerException; the name is stored as given.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion oVersion = (LibraryVersion) o;
            return this.libraryName.equals(oVersion.libraryName) && this.version.equals(oVersion.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields are mixed with the multiplier 1000003, so any two values that equals treats
        // as equal also hash equally.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("LibraryVersion{libraryName=").append(libraryName)
                .append(", version=").append(version).append("}").toString();
    }

}
