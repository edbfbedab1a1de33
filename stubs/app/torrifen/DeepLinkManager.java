/*
 * Stands in for Play's HSDP deep-link service (library internal, not served) under the name
 * app.torrifen uses: it keeps its context, lifecycle registry, current session and pending URL, but
 * shows no HSDP UI; no session is ever blocked, and cancelling only drops the current session.
 */
package app.torrifen;

import android.content.Context;

public class DeepLinkManager {
    public final Context context;
    public HsdpLifecycleManager lifecycleManager;
    public HsdpDeepLinkSession session;
    public boolean isHpoaSupported;
    public String pendingUrl;

    public DeepLinkManager(Context context) {
        this.context = context;
    }

    public static boolean isSessionBlocked(DeepLinkManager manager) {
        return false;
    }

    public void show(HsdpSession2 session, int width, int height) {
    }

    public void cancelSession() {
        session = null;
    }
}
