/* Stand-in for a Mobile Ads request builder (obfuscated z4.q2_2, not served): a(context, request)
 * makes the parcel sent to the ad loader. */
package z4;

import android.content.Context;

public final class q2_2 {
    private q2_2() {
    }

    public static Object a(Context context, a2_2 request) {
        return request;
    }
}
