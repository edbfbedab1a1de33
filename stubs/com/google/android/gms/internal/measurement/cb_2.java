/* Stand-in for the obfuscated cb_2: a flag holder in VerificationHelper library cases and the listener of the device-registration request (SpamServer.sendDeviceUpdate). */
package com.google.android.gms.internal.measurement;

import android.util.Log;

import com.android.volley.Response;

public class cb_2 implements Response.Listener<String> {
    public boolean a;
    public final boolean newInstallation;

    public cb_2(int kind) {
        this.newInstallation = false;
    }

    public cb_2(boolean newInstallation) {
        this.newInstallation = newInstallation;
    }

    /** The device-registration reply carries nothing the app uses; it is only logged. */
    @Override
    public void onResponse(String response) {
        Log.v("webservice", "setorupdatedevice reply (new installation " + newInstallation + "): " + response);
    }
}

