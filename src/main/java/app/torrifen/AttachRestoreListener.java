/*
 * Restores a session once its view is attached to a window. It clears the session's detached flag,
 * stores fresh width and height from e_2 for the activity, and asks the DeepLinkManager to show
 * the session at that size.
 */
package app.torrifen;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.e_2;

public final class AttachRestoreListener implements View.OnAttachStateChangeListener {
    public final Activity activity;
    public final HsdpSession2 session;
    public final DeepLinkManager manager;

    public AttachRestoreListener(HsdpLifecycleManager registry, Activity activity, HsdpSession2 session, DeepLinkManager manager) {
        this.activity = activity;
        this.session = session;
        this.manager = manager;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Unregistering first makes the restore run only once per registration, even if the view
        // is attached again later.
        v.removeOnAttachStateChangeListener(this);

        HsdpLifecycleManager registry = HsdpLifecycleManager.instance;

        if (Log.isLoggable("HsdpLifecycleManager", Log.INFO)) {
            Log.i("HsdpLifecycleManager", "Restoring HSDP session for activity: " + activity.getClass().getName());
        }

        session.detached = false;
        // Storing the size on the session before show gives ConfigChangeListener the baseline its
        // size comparison uses.
        session.width = e_2.screenWidthPx(activity);
        session.height = e_2.screenHeightPx(activity);
        manager.show(session, session.width, session.height);
    }
    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
