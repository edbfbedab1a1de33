/*
 * Followed by the main tab host when a free user moves to a tab other than the premium one: keeps
 * an interstitial preloaded (AdLoader) for the next place the app may show one.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import unnamed.AdLoader;

public final class SessionTracker {
    public static SessionTracker instance;
    public final Context context;

    private SessionTracker(Context context) {
        this.context = context;
    }

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker(context.getApplicationContext());
        }
        return instance;
    }

    public void track(Activity activity) {
        AdLoader.getInstance(context).preload(activity);
    }
}
