/* Stand-in for a Mobile Ads error reporter (obfuscated ct, not served): a(context) gives it, c
 * records an error; nothing is sent. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class ct {
    private static final ct INSTANCE = new ct();

    public static ct a(Context context) {
        return INSTANCE;
    }

    public void c(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
