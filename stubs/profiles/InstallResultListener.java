/* Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback (not on the class
 * path): logCompressedProfile reports a compressed profile, logInstallResult an install result. */
package profiles;

public interface InstallResultListener {
    void logCompressedProfile();

    void logInstallResult(int resultCode, Object data);
}
