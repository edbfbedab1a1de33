/* Stand-in for the GMS GoogleCertificates certificate base class (invented name app.verification.CertData). */
package app.verification;

public class CertData {
}

