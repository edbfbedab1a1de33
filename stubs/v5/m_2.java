/* Stand-in for Play services' GoogleApiManager connection (obfuscated v5.m_2, not served): m =
 * onConnectionFailed. */
package v5;

import com.google.android.gms.common.ConnectionResult;

public class m_2 {
    public ConnectionResult failure;

    public void m(ConnectionResult result, Exception exception) {
        failure = result;
    }
}
