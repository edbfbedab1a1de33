/* Stand-in for the GMS GoogleCertificates registry (invented name app.verification.CertificateRegistry). */
package app.verification;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import common.CertificateServiceProxy;

public final class CertificateRegistry {
    public static Context context;
    public static final KnownCertData defaultCertificate = new KnownCertData();
    public static Object service = new CertificateServiceProxy();

    public static void ensureInitialized() throws DynamiteModule.LoadingException {
    }

    /** No Google certificates are known here, so no package passes. */
    public static VerificationResult check(String packageName, CertData cert, boolean allowTestKeys, boolean releaseOnly) {
        return VerificationResult.failure("not allowed: " + packageName);
    }
}

