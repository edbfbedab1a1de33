// Stand-in for Firebase Installations' InstallationTokenResult (not served).
package unnamed;

public final class InstallationToken {
    public String token;
}
