/* Stand-in for the GMS certificate-from-bytes class (invented name app.verification.RawCertData). */
package app.verification;

import java.util.Arrays;

public class RawCertData extends CertData {
    public final byte[] bytes;

    public RawCertData(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RawCertData && Arrays.equals(bytes, ((RawCertData) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}

