/* Stand-in for Play services' sign-in response (zak, not served): b = the result, c = the account
 * response (b = account binder, c = resolve result). */
package com.google.android.gms.signin.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public class zak {
    public ConnectionResult b;
    public AccountResponse c;

    public static class AccountResponse {
        public IBinder b;
        public ConnectionResult c;
    }
}
