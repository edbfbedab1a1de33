/* Stand-in for the GMS GooglePlayServicesUtilLight.honorsDebugCertificates (invented name app.verification.TestKeyPolicy). */
package app.verification;

import android.content.Context;

public final class TestKeyPolicy {
    public static boolean isAllowed(Context context) {
        return false;
    }
}

