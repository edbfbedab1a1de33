/* Stand-in for a Play services phenotype internal (obfuscated sc_2): the update receiver. */
package com.google.android.gms.internal.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class sc_2 extends BroadcastReceiver {
    public static u5_2 b;

    public sc_2(int kind) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

