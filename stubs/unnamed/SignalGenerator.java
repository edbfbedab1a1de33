// Stand-in for the Mobile Ads signal generator (retry state of its WebView setup).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean webViewReady = new AtomicBoolean();
    public Object reporter;

    public void retryWebViewInit() {
    }
}
