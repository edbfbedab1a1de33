// Stand-in for the Mobile Ads ping sender (ads never run here, so nothing is sent).
package unnamed;

import android.util.Pair;

public final class PingUtils {
    public static void sendPing(Object reporter, String event, Pair[] params) {
    }
}
