// Stand-in for the Mobile Ads flag keys (ads are not served; every flag reads false).
package unnamed;

import android.content.Context;

public final class AdsFlags {
    public static final String backgroundQuery = "gad:query_info_bg";
    public static final String signalWebView = "gad:sgs_webview";
    public static final String signalWebViewRetries = "gad:sgs_webview_retries";

    public static void initialize(Context context) {
    }
}
