/* Stand-in for the Mobile Ads AdLoader (obfuscated s4.d_2, not served): a = context, b = the ad
 * loader service (v1 = loadAd). Ads never fill. */
package s4;

import android.content.Context;

public class d_2 {
    public Context a;
    public final Loader b = new Loader();

    public static class Loader {
        public void v1(Object request) {
        }
    }
}
