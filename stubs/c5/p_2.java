/*
 * Stand-in for Play services' GoogleApiManager client connection (obfuscated c5.p_2, not served):
 * c = the API client, d = its API key, g = the manager (j = connections by key), b = signed in,
 * e = account accessor, f = scopes; g(result) = sign-in failed.
 */
package c5;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public class p_2 {
    public boolean b;
    public Object c;
    public Object d;
    public w5.g_2 e;
    public Set f;
    public Object g;
    public ConnectionResult failure;

    public void g(ConnectionResult result) {
        failure = result;
    }
}
