/*
 * Shared singleton that returns whatever VersionSource reports, on every call.
 */
package unnamed;

public final class SdkVersionHolder {
    public static final SdkVersionHolder instance = new SdkVersionHolder();

    public final int getSdkVersion() {
        return VersionSource.getVersion();
    }
}
