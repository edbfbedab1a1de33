/* Stand-in for the GMS GoogleSignatureVerifier certificate tables (invented name app.verification.ConnectionListener); no Google certificates are known here. */
package app.verification;

import com.google.android.gms.internal.common.zzah;

public final class ConnectionListener {
    public static final zzah defaultSignatures = zzah.q();
    public static final zzah extendedSignatures = zzah.q();
    public static final CertData[] knownCertificates = {new KnownCertData()};
}

