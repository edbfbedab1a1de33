/* Stand-in for the GMS IGoogleCertificatesApi proxy (invented name common.CertificateServiceProxy); no service answers here. */
package common;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.og;

public class CertificateServiceProxy extends og {
    public boolean supportsPackageCheck() throws RemoteException {
        return false;
    }
}

