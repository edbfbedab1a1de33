/*
 * Runs AvisoSemanalWorker against a fresh blocked-call log. With no rows it still returns success
 * but posts no notification 9100. It is then run with two calls logged now and a third row
 * inserted with a 2020 date. The title must be the plural form for 2, so the old row falls outside
 * the counted week.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BlacklistDatabase;

@RunWith(RobolectricTestRunner.class)
public class AvisoSemanalWorkerTest {

    @After
    public void tearDown() {
        DataTestSupport.restoreZone();
    }

    @Test
    public void weeklySummaryCountsTheWeeksBlocksAndSkipsAnEmptyWeek() throws Exception {
        Application app = DataTestSupport.fresh();
        BlacklistDatabase.getInstance(app);
        DataTestSupport.localHour(15);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        assertEquals(Result.success(), DataTestSupport.run(DataTestSupport.worker(AvisoSemanalWorker.class, Data.EMPTY)));
        // An empty week must not post a summary, though the run itself succeeds.
        assertNull(shadowOf(nm).getNotification(9100));

        // Both rows are written through logBlockedCall with the current time, so they fall inside
        // the week.
        BlacklistDatabase.logBlockedCall("611000000", 1, app, false, true, null);
        BlacklistDatabase.logBlockedCall("622000000", 1, app, false, true, null);
        // Written directly with a fixed old date so this blocked row must be left out of the
        // count.
        BlacklistDatabase.database.execSQL("INSERT INTO LogTable (Numero, Date, Blocked) VALUES ('633000000', '2020-01-01 10:00:00', 1)");
        DataTestSupport.run(DataTestSupport.worker(AvisoSemanalWorker.class, Data.EMPTY));
        Notification n = shadowOf(nm).getNotification(9100);
        // getQuantityString with quantity 2 and argument 2 both picks the plural form and fills in
        // the number.
        assertEquals(app.getResources().getQuantityString(R.plurals.push_weekly_title, 2, 2), n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
