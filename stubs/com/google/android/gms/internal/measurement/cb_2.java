/* Stand-in for the obfuscated measurement cb_2: the flag holder VerificationHelper's library cases build. */
package com.google.android.gms.internal.measurement;

public class cb_2 {
    public boolean a;

    public cb_2(int kind) {
    }
}
