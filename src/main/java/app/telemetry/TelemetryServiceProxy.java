/*
 * Binder proxy for the telemetry service, passing binder, descriptor and code to og.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.og;

public final class TelemetryServiceProxy extends og {
    public TelemetryServiceProxy(IBinder iBinder, String str, int i2) {
        super(iBinder, str, i2);
    }
}
