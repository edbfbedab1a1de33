// Stand-in for Play services' ConnectionResult (GMS, not served).
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    public final int b; // statusCode

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.b = statusCode;
    }
}
