// Stand-in for the Mobile Ads request-to-parcel mapper (not served).
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzm;

public final class AdRequestMapper {
    public static zzm toParcel(Context context, AdRequestData data) {
        return null;
    }
}
