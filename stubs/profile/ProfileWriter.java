/* Stand-in for androidx.profileinstaller.ProfileInstaller (invented name profile.ProfileWriter).
 * The build ships no baseline profile, so writeProfile has nothing to write. */
package profile;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProfileWriter {
    public static final Object DIAGNOSTICS = null;

    public static void writeProfile(Context context, Executor executor, Object diagnostics, boolean force) {
    }
}
