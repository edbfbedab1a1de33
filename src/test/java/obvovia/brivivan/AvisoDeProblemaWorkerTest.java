/*
 * Runs AvisoDeProblemaWorker twice at local hour 15, with the community list on, call-log
 * permission granted and no call-screening role held. The first run posts notification 7311 titled
 * with the screening-role banner text. After that is cancelled, an immediate second run posts
 * nothing, which is how the once-per-week limit is checked.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class AvisoDeProblemaWorkerTest {

    @After
    public void tearDown() {
        // Restores the zone that localHour changed for this test.
        DataTestSupport.restoreZone();
    }

    @Test
    public void problemsWatchNotifiesMissingScreeningRoleOncePerWeek() throws Exception {
        Application app = DataTestSupport.fresh();
        DataTestSupport.localHour(15);
        PreferencesHelper.getPreferences(app).edit().putBoolean("Activate_COOP", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        DataTestSupport.run(DataTestSupport.worker(AvisoDeProblemaWorker.class, Data.EMPTY));
        Notification n = shadowOf(nm).getNotification(7311);
        assertEquals(app.getString(R.string.CallScreeningRoleBannerTitle), n.extras.getCharSequence(Notification.EXTRA_TITLE));

        // Cancelling first means a null 7311 below can only come from the second run declining to
        // post.
        nm.cancelAll();
        DataTestSupport.run(DataTestSupport.worker(AvisoDeProblemaWorker.class, Data.EMPTY));
        assertNull(shadowOf(nm).getNotification(7311));
    }
}
