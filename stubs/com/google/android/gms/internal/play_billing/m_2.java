/* Stand-in for Play Billing's logger (obfuscated m_2, not served): i = warn. */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class m_2 {
    private m_2() {
    }

    public static void i(String tag, String message) {
        Log.w(tag, message);
    }
}
