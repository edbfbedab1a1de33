/*
 * Sends client telemetry through a Play services API client. The static API descriptor, named
 * "ClientTelemetry.API", is built once when the class loads. sendTelemetryData wraps the data in a
 * call that declares its required feature and submits it through the inherited b method.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.measurement.n9;
import com.google.common.base.l_2;

import apis.ApiDescriptor;

import app.ui.MultiDelegate;

import features.TelemetryFeatures;

import keys.ApiKey;

import tasks.Task;

public final class TelemetryClient extends e_2 {
    public static final ApiDescriptor API;

    static {
        ApiKey factory = new ApiKey(6);
        n9 clientBuilder = new n9(4);
        API = new ApiDescriptor("ClientTelemetry.API", clientBuilder, factory);
    }

    /**
     * Wraps telemetryData in a MultiDelegate tagged 17 and attaches it to a fresh builder with
     * SEND_TELEMETRY as its only feature. It then passes the built call with the constant 2 to the
     * inherited b and returns whatever Task b produces.
     */
    public final Task sendTelemetryData(TelemetryData telemetryData) {
        l_2 builder = l_2.b();
        builder.e = new Feature[]{TelemetryFeatures.SEND_TELEMETRY};
        builder.c = false;
        builder.d = new MultiDelegate(17, telemetryData);
        return b(2, builder.a());
    }

    public TelemetryClient(Context context, ApiDescriptor api, b_2 options, d_2 settings) {
        super(context, api, options, settings);
    }
}
