/* Stand-in for the Mobile Ads BaseAdView (obfuscated s4.j_2, not served): a is its ad manager (b
 * = loadAd). Ads never fill. */
package s4;

import android.content.Context;
import android.widget.FrameLayout;

public class j_2 extends FrameLayout {
    public final Manager a = new Manager();

    public j_2(Context context) {
        super(context);
    }

    public static class Manager {
        public void b(Object request) {
        }
    }
}
