/* Stand-in for the GMS known-certificate class (invented name app.verification.KnownCertData). */
package app.verification;

public class KnownCertData extends CertData {
}

