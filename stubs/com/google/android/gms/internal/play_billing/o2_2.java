/* Stand-in for a Play Billing internal (obfuscated o2_2, not served): b gives its value. */
package com.google.android.gms.internal.play_billing;

public class o2_2 {
    public Object value;

    public Object b() {
        return value;
    }
}
