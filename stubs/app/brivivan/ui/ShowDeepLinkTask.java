/* Stands in for Play's HSDP fallback task (library internal, not served) under the name
 * app.brivivan.ui.ShowDeepLinkTask: it would open the deep link another way; here it opens nothing. */
package app.brivivan.ui;

import android.app.Activity;

import java.util.Map;

import app.torrifen.HsdpCallback;
import app.torrifen.HsdpDeepLinkSession;

public final class ShowDeepLinkTask implements Runnable {
    public final HsdpDeepLinkSession session;

    public ShowDeepLinkTask(HsdpDeepLinkSession session, Activity activity, String url, String token, HsdpCallback listener, Map params) {
        this.session = session;
    }

    public ShowDeepLinkTask(HsdpDeepLinkSession session, HsdpCallback listener, Activity activity, String url, String token, Map params) {
        this.session = session;
    }

    @Override
    public void run() {
    }
}
