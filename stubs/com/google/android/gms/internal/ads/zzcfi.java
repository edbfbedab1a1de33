// Stand-in for the Mobile Ads query-info request parcel under its obfuscated name (not served).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzm;

public class zzcfi {
    public zzcfi(Object adUnitId, String format, Object requestAgent, zzm request) {
    }
}
