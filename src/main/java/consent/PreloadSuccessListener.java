package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;

import app.ui.ConsentManager;

/**
 * Success listener of ConsentManager.preloadConsentInfo: the consent info is now loaded, so a
 * gatherConsent that arrived while the preload was in flight gets its form shown now.
 */
public final class PreloadSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager manager;
    public final long startTime;
    public final Activity activity;

    public PreloadSuccessListener(ConsentManager manager, long startTime, Activity activity) {
        this.manager = manager;
        this.startTime = startTime;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Log.d("AdStrategy", "UMP: precarga de info lista tras " + (System.currentTimeMillis() - startTime) + " ms");
        Activity pending;
        synchronized (manager) {
            manager.infoPreloading = false;
            manager.infoLoaded = true;
            pending = manager.pendingActivity;
            manager.pendingActivity = null;
        }
        if (pending != null) {
            manager.showForm(pending);
        }
    }
}
