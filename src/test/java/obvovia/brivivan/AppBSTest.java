/*
 * Runs the application's onCreate again on a fresh application whose community-list flag is
 * already on, and checks its side effects. These are the static appContext, a remote-config
 * default of 3, one periodic "SpamUpdateWorker" job recorded by the periodicUpdateScheduled
 * preference, and Crashlytics keys for build, device and the screen now shown.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BackgroundTasks;
import unnamed.PreferencesHelper;
import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class AppBSTest {

    @Test
    public void startSetsDefaultsSchedulesPeriodicUpdateAndTracksScreens() throws Exception {
        Application app = DataTestSupport.fresh();
        // A later process start, with the community list on and the periodic job found dead.
        PreferencesHelper.getPreferences(app).edit().putBoolean("Activate_COOP", true).commit();
        // Empties the Crashlytics keys so every key asserted below must have been set by this
        // onCreate call.
        FirebaseCrashlytics.getInstance().keys.clear();
        ((AppBS) app).onCreate();

        assertSame(app, AppBS.appContext);
        assertEquals(3L, RemoteConfig.getInstance().getLong("SPAM_REQUEST_NUMBER_NEEDED"));
        // Waits for the scheduled flag before reading the work queue, since the assertions only
        // hold once scheduling has finished.
        DataTestSupport.await(() -> PreferencesHelper.getPreferences(app).getBoolean("periodicUpdateScheduled", false));
        assertEquals(List.of("SpamUpdateWorker"), DataTestSupport.work(BackgroundTasks.PERIODIC_UPDATE));
        assertEquals("publicada", FirebaseCrashlytics.getInstance().keys.get("compilacion"));
        assertTrue(FirebaseCrashlytics.getInstance().keys.containsKey("dispositivo"));

        // Starting any activity must set "pantalla" to that activity's simple class name, which
        // here is the plain "Activity".
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals("Activity", FirebaseCrashlytics.getInstance().keys.get("pantalla"));
    }
}
