/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a service client; n() connects). */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public class bi {
    public bi(Context context, Looper looper, int id, d80 callbacks, bp failedListener) {
    }

    public void n() {
    }
}

