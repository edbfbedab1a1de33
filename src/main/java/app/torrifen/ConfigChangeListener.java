/*
 * Re-shows a managed activity's session when a configuration change alters its window size. The
 * new dp sizes are converted to pixels through e_2 and compared with the size stored on the
 * session. Any current deep-link session is marked as no longer forwarding before show is called.
 */
package app.torrifen;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.Log;

import com.bumptech.glide.e_2;

public final class ConfigChangeListener implements ComponentCallbacks {
    public final Activity activity;
    public final DeepLinkManager manager;
    public final HsdpLifecycleManager registry;

    public ConfigChangeListener(HsdpLifecycleManager registry, Activity activity, DeepLinkManager manager) {
        this.activity = activity;
        this.manager = manager;
        this.registry = registry;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        HsdpSession2 session = registry.sessionsByActivity.get(activity);
        if (session == null) {
            // Activity not managed by HSDP, do nothing
            return;
        }

        int newWidth = e_2.dpToPx(activity, newConfig.screenWidthDp);
        int newHeight = e_2.dpToPx(activity, newConfig.screenHeightDp);

        // Example: a change that keeps 1080 by 2340 returns here, while a rotation to 2340 by 1080
        // continues to the re-show.
        if (newWidth == session.width && newHeight == session.height) {
            Log.i("HsdpLifecycleManager", "Configuration changed but window size did not change. Ignoring.");
            return;
        }

        // Updating the stored size before show means a repeated callback with the same size is
        // ignored.
        session.width = newWidth;
        session.height = newHeight;

        Log.i("HsdpLifecycleManager", "Configuration changed (no recreate) with size change, re-showing HSDP.");
        HsdpDeepLinkSession s = manager.session;
        // A null manager session means there is nothing to stop, so show still proceeds.
        if (s != null) s.isForwardingStopped = true;

        manager.show(session, newWidth, newHeight);
    }

    @Override
    public void onLowMemory() {
    }
}
