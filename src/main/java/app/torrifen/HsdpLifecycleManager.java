/*
 * Process-wide registry of sessions, held in concurrent maps so listeners on different threads can
 * read and update them.
 */
package app.torrifen;

import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

public final class HsdpLifecycleManager {
    public static final HsdpLifecycleManager instance = new HsdpLifecycleManager();
    public final ConcurrentHashMap<Activity, HsdpSession2> sessionsByActivity = new ConcurrentHashMap<>();
    public final ConcurrentHashMap sessionsByKey = new ConcurrentHashMap<>();
    public final ConcurrentHashMap newActivitiesByKey = new ConcurrentHashMap<>();
    
    public boolean enabled = false;

    /**
     * Entries are removed from both maps in step, using the removed session's activityKey; an
     * unmanaged activity changes nothing.
     */
    public final void removeSession(Activity activity) {
        HsdpSession2 removed = sessionsByActivity.remove(activity);
        if (removed != null) {
            sessionsByKey.remove(removed.activityKey);
        }
    }
}
