/*
 * Exercises BlacklistDatabase on a fresh app. It covers the community list swap, time ranges
 * judged by local hour and weekday, suggested-number notifications, call logging with counters and
 * notifications, and not-spam numbers. setUp opens the database through getInstance. Most checks
 * read tables directly with DataTestSupport.rows, which joins columns with '|'. tearDown calls
 * DataTestSupport.restoreZone because the time-range test moves the local hour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import obvovia.brivivan.DataTestSupport;
import obvovia.brivivan.R;
import obvovia.brivivan.ReminderHelper;

@RunWith(RobolectricTestRunner.class)
public class BlacklistDatabaseTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = DataTestSupport.fresh();
        BlacklistDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        DataTestSupport.restoreZone();
    }

    @Test
    public void coopListSwapReplacesOnlyCommunityRowsAndKeepsOldListOnBadAnswer() {
        // A community row that the new list does not contain, plus a user row for a number the new
        // list does contain.
        BlacklistDatabase.database.execSQL("INSERT INTO BlockedTable (Numero, Nom, Type, Coop) VALUES ('699000000', '', 1, 1)");
        BlacklistDatabase.insertNumber(1, "600111222");
        // The new list holds 600999888 twice (once as a JSON number, once as text), a deactivated
        // 600555555 and a blank number. Afterwards 699000000 is gone, 600999888 appears once, the
        // deactivated and blank entries are skipped, and 600111222 exists as both a user row (Coop
        // 0) and a community row (Coop 1).
        ReminderHelper.replaceCoopList(("{\"Version\":2,\"Brivivan\":[{\"Number\":\"600111222\",\"Activated\":\"1\"},"
                + "{\"Number\":600999888,\"Activated\":1},{\"Number\":\"600999888\",\"Activated\":\"1\"},"
                + "{\"Number\":\"600555555\",\"Activated\":\"0\"},{\"Number\":\" \",\"Activated\":\"1\"}]}").getBytes(StandardCharsets.UTF_8), app, null);

        assertEquals(List.of("600111222|0", "600111222|1", "600999888|1"),
                DataTestSupport.rows("SELECT Numero, Coop FROM BlockedTable ORDER BY Numero, Coop"));
        // The user's own entry wins in the lookup map and stays deletable; community rows are not.
        assertEquals(0, BlacklistDatabase.blockedNumbers.get("600111222"));
        assertFalse(BlacklistDatabase.deleteNumber(0, "600999888"));
        // The community lookup matches the +34 and spaced form of a stored national number.
        assertTrue(BlacklistDatabase.isNumberCoop(app, "+34 600 999 888"));

        // An unterminated JSON text and Brivivan given as an object must each throw IOException.
        // Afterwards the community rows are the same as before and BlockedCoopNueva holds no rows.
        for (String bad : new String[]{"{\"Brivivan\":[{\"Number\":\"611222333\",\"Activated\":\"1\"}", "{\"Brivivan\":{\"Number\":1}}"}) {
            try {
                ReminderHelper.replaceCoopList(bad.getBytes(StandardCharsets.UTF_8), app, null);
                fail("accepted " + bad);
            } catch (Exception e) {
                assertTrue(e instanceof IOException);
            }
        }
        assertEquals(List.of("600111222", "600999888"), DataTestSupport.rows("SELECT Numero FROM BlockedTable WHERE Coop=1 ORDER BY Numero"));
        assertEquals(List.of(), DataTestSupport.rows("SELECT Numero FROM BlockedCoopNueva"));
    }

    @Test
    public void timeRangesAreStoredAndBlockOnlyInsideThem() {
        boolean[] everyDay = {true, true, true, true, true, true, true};
        assertTrue(BlacklistDatabase.addTimeRange("Trabajo", 9, 0, 17, 0, everyDay));
        // A second range with an existing title is refused, and addTimeRange returns false.
        assertFalse(BlacklistDatabase.addTimeRange("Trabajo", 8, 0, 9, 0, everyDay));
        assertTrue(BlacklistDatabase.addTimeRange("Noche", 22, 0, 6, 30, everyDay));
        BlacklistDatabase.insertNumber(1, "611000000");
        BlacklistDatabase.insertNumber(1, "622000000");
        HashSet<String> ids = new HashSet<>(Set.of(BlacklistDatabase.getTimeRangeId("Trabajo"), BlacklistDatabase.getTimeRangeId("Noche")));
        BlacklistDatabase.updateTimeRangeIds("611000000", ids);
        assertEquals(ids, BlacklistDatabase.getCheckedTimeRanges("611000000"));

        // Traced: 611000000 has both ranges. At 12 it is inside Trabajo and blocked, at 19 it is
        // outside both and allowed, and at 2 it is inside the wrapped Noche range. 622000000 has
        // no ranges and is blocked at 19.
        DataTestSupport.localHour(12);
        assertTrue(BlacklistDatabase.shouldBlockOnTimeRange("611000000"));
        DataTestSupport.localHour(19);
        assertFalse(BlacklistDatabase.shouldBlockOnTimeRange("611000000"));
        assertTrue(BlacklistDatabase.shouldBlockOnTimeRange("622000000"));
        DataTestSupport.localHour(2);
        assertTrue(BlacklistDatabase.shouldBlockOnTimeRange("611000000"));
        // The same range with today switched off.
        boolean[] notToday = everyDay.clone();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one is the array index. With today off,
        // 02:00 is no longer blocked, so the early part of a wrapped range is judged by the
        // current day.
        notToday[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1] = false;
        BlacklistDatabase.updateTimeRange(Integer.valueOf(BlacklistDatabase.getTimeRangeId("Noche")), "Noche", 22, 0, 6, 30, notToday);
        assertFalse(BlacklistDatabase.shouldBlockOnTimeRange("611000000"));
    }

    @Test
    public void suggestedNumbersNotifyOnceEachThenSummarise() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notifications share id 2. The first shows the number. After a repeat and a new
        // number it becomes a summary with count 2, and the repeated number is stored only once.
        BlacklistDatabase.setNotificationSuggestedNumber(app, "600111222");
        assertTrue(text(shadowOf(nm).getNotification(2)).endsWith(": 600111222"));
        BlacklistDatabase.setNotificationSuggestedNumber(app, "600111222");
        BlacklistDatabase.setNotificationSuggestedNumber(app, "600333444");
        Notification summary = shadowOf(nm).getNotification(2);
        assertEquals(app.getString(R.string.NotificationSuggestedNumberContentText2), text(summary));
        assertEquals(2, summary.number);
        // The channel lights up and vibrates.
        NotificationChannel channel = nm.getNotificationChannel(summary.getChannelId());
        assertTrue(channel.shouldShowLights() && channel.shouldVibrate());
        assertEquals(List.of("600111222", "600333444"), DataTestSupport.rows("SELECT Numero FROM SuggestedNumbers ORDER BY Numero"));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void loggedCallsCountAndNotifyOnlyBlockedOnes() {
        BlacklistDatabase.database.execSQL("INSERT INTO BlockedTable (Numero, Nom, Type, Coop) VALUES ('611000000', 'Pesado', 1, 0)");
        SharedPreferences prefs = BlacklistDatabase.prefs;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A listed number that is blocked, a hidden caller (null number, reason HIDDEN), and an
        // unlisted call logged with blocked false. The log takes the name from BlockedTable, uses
        // the desconocido label for the hidden caller, and falls back to the number for the third
        // call.
        BlacklistDatabase.logBlockedCall("611000000", 1, app, false, true, null);
        BlacklistDatabase.logBlockedCall(null, 1, app, false, true, "HIDDEN");
        BlacklistDatabase.logBlockedCall("600333444", 5, app, false, false, null);

        assertEquals(List.of("611000000|Pesado|1", "Desconocido|Desconocido|1", "600333444|600333444|0"),
                DataTestSupport.rows("SELECT Numero, Nom, Blocked FROM LogTable ORDER BY _id").stream()
                        .map(r -> r.replace(app.getString(R.string.desconocido), "Desconocido")).toList());
        // blockings counts all three logged calls, while turnoAvisoBloqueo is 2, matching the two
        // calls logged with blocked true. Three notifications are posted, and id 9001 is titled
        // with the number.
        assertEquals(3, prefs.getInt("blockings", 0));
        assertEquals(2, prefs.getInt("turnoAvisoBloqueo", 0));
        assertEquals(3, shadowOf(nm).size());
        assertEquals("611000000", String.valueOf(shadowOf(nm).getNotification(9001).extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The reason passed to logBlockedCall is stored and can be read back by the label the
        // hidden call was logged under.
        assertEquals("HIDDEN", BlacklistDatabase.getLastReason(app.getString(R.string.desconocido)));
        // The stored date keeps Latin digits whatever the device's language writes.
        Locale deviceLocale = Locale.getDefault();
        // The Persian locale writes non-Latin digits by default. The stored date must still match
        // the ASCII pattern below.
        Locale.setDefault(Locale.forLanguageTag("fa"));
        try {
            BlacklistDatabase.logBlockedCall("600444555", 5, app, false, false, null);
        } finally {
            Locale.setDefault(deviceLocale);
        }
        assertTrue(DataTestSupport.rows("SELECT Date FROM LogTable WHERE Numero='600444555'").get(0)
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void notSpamNumbersMatchInAnyFormatAndAreNotCoop() {
        // The community row is inserted with SQL, so reloadNumberList(0) is needed before
        // isNumberCoop sees it.
        BlacklistDatabase.database.execSQL("INSERT INTO BlockedTable (Numero, Nom, Type, Coop) VALUES ('600111222', '', 1, 1)");
        BlacklistDatabase.reloadNumberList(0);
        assertTrue(BlacklistDatabase.isNumberCoop(app, "600111222"));
        // Two spacing variants of one number end up as a single trimmed row. It matches the
        // national form but not a neighbouring number, and it also stops isNumberCoop from
        // reporting the number.
        BlacklistDatabase.getInstance(app).addNotSpamNumber(" +34 600 111 222 ");
        BlacklistDatabase.getInstance(app).addNotSpamNumber("+34 600 111 222");

        assertEquals(List.of("+34 600 111 222"), DataTestSupport.rows("SELECT Numero FROM NotSpamTable"));
        assertTrue(BlacklistDatabase.matchesNotSpamNumber(app, "600111222"));
        assertFalse(BlacklistDatabase.matchesNotSpamNumber(app, "600111223"));
        assertFalse(BlacklistDatabase.isNumberCoop(app, "600111222"));
    }
}
