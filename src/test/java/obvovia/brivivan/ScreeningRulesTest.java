/*
 * Checks the verdict that CustomBroadcastReceiver.screenCall gives for incoming numbers under
 * different preference sets, with one rule family per test. Each test starts a WebServiceStandIn
 * server and an application reset by CoreTestSupport.fresh. It then seeds lists, preferences, time
 * ranges, community data or the clock, and compares one flattened verdict string. Preferences and
 * lists persist within a test, so each later assertion depends on the state the earlier ones left,
 * and reordering assertions inside a test changes what they check.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import server.WebServiceStandIn;
import unnamed.AdUtils;
import unnamed.BlacklistDatabase;
import unnamed.BlockedNumberQueue;

/** The rule chain of CustomBroadcastReceiver.screenCall (blocking-rules.md B-E), grouped by rule. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningRulesTest {
    private WebServiceStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        app = CoreTestSupport.fresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joins action, reason, label and logDetail with spaces so one assertEquals checks all four
     * fields. For example, "BLOCK UNKNOWN Desconocido 1" is the verdict for a hidden caller.
     */
    private String verdict(String number) {
        ScreeningVerdict v = CustomBroadcastReceiver.screenCall(app, number, true);
        return v.action + " " + v.reason + " " + v.label + " " + v.logDetail;
    }

    /**
     * MainActivity.whitelistSublist is static and is set before the add, so the chosen sublist
     * goes with the new entry. The final Boolean.FALSE is what differs from the block-list rows
     * added elsewhere with true.
     */
    private void allow(String number, int sublist) {
        MainActivity.whitelistSublist = sublist;
        BlockedNumberQueue.addBlockedNumber(number, "", 1, false, app, Boolean.FALSE);
    }

    @Test
    public void orderOfRulesAndAllowList() {
        // Three switches are on: block list, unknown origin and allow list. The block-list types
        // given below (1 or 2) then decide between BLOCK and SILENCE.
        CoreTestSupport.prefs(app, "Activat_blacklist", true, "Origen_desconegut", true, "Activat_whitelist", true);
        CoreTestSupport.block("612345678", 1);
        CoreTestSupport.block("699000111", 2);
        CoreTestSupport.block("400123456", 1);
        // 612345678 is now on both lists with sublist 0. The first check also shows that the +34
        // form of the call matches the stored national number.
        allow("612345678", 0);
        // the allow list wins over the block list; silence and block by list type
        assertEquals("ALLOW WHITELIST 612345678 0", verdict("+34612345678"));
        // The spaces in the incoming number do not stop the match: type 2 yields SILENCE, and the
        // label is the stored number.
        assertEquals("SILENCE BLACKLIST 699000111 2", verdict("699 000 111"));
        // the user's list comes before the commercial-400 rule; hidden numbers are blocked
        assertEquals("BLOCK BLACKLIST 400123456 1", verdict("+34400123456"));
        // Both a null number and the text PRIVATE count as hidden and are blocked because
        // Origen_desconegut is on.
        assertEquals("BLOCK UNKNOWN Desconocido 1", verdict(null));
        assertEquals("BLOCK UNKNOWN Desconocido 1", verdict("PRIVATE"));
        // A number on no list falls through every rule and gets ALLOW NONE with detail 0.
        assertEquals("ALLOW NONE 655443322 0", verdict("655443322"));
        // allow-list-only mode: only the numbers of the sublist ring
        CoreTestSupport.prefs(app, "Whitelist_only", true);
        allow("655443322", 1);
        assertEquals("ALLOW WHITELIST 655443322 0", verdict("655443322"));
        assertEquals("BLOCK WHITELIST 612345678 1", verdict("612345678"));
    }

    @Test
    public void contactsOnly() {
        // With No_contacte on, callers missing from the contacts copy are blocked, but an empty
        // copy blocks nothing.
        CoreTestSupport.prefs(app, "No_contacte", true);
        // no copy of the contacts yet: the first pass does not block
        assertEquals("ALLOW NONE 612345678 0", verdict("612345678"));
        ContentValues v = new ContentValues();
        v.put("Number", "+34 611 222 333");
        v.put("Name", "Ana");
        // The row goes straight into ContactsTable and loadContactNames is called. Afterwards the
        // stored "+34 611 222 333" matches the plain 611222333, and a number absent from the copy
        // is blocked with NO_CONTACT.
        BlacklistDatabase.database.insert("ContactsTable", null, v);
        BlacklistDatabase.loadContactNames();
        assertEquals("ALLOW NONE 611222333 0", verdict("611222333"));
        assertEquals("BLOCK NO_CONTACT 612345678 1", verdict("612345678"));
    }

    @Test
    public void wildcardsArePremiumOnly() {
        CoreTestSupport.prefs(app, "Activat_blacklist", true);
        // Four patterns: two '?' (61234??78), one '?' (+349155?), one '?' with a single fixed
        // digit (9?), and three '?' (600???).
        CoreTestSupport.block("61234??78", 1);
        CoreTestSupport.block("+349155?", 1);
        CoreTestSupport.block("9?", 1);
        CoreTestSupport.block("600???", 1);
        // Before premium is set, the wildcard rows match nothing and the call is allowed.
        assertEquals("ALLOW NONE 612345678 0", verdict("612345678"));
        AdUtils.setPremium(app, true);
        // two or more '?': one digit each; one '?': any run of digits; too few fixed digits: never
        assertEquals("BLOCK BLACKLIST 61234??78 7", verdict("612345678"));
        assertEquals("ALLOW NONE 6123456789 0", verdict("6123456789"));
        assertEquals("BLOCK BLACKLIST +349155? 7", verdict("915550000"));
        assertEquals("ALLOW NONE 955550000 0", verdict("955550000"));
        // the app's own example, which AddManually accepts
        assertEquals("BLOCK BLACKLIST 600??? 7", verdict("600123"));
    }

    /**
     * Builds a local instant in one fixed week that starts on a Sunday: the day of month is offset
     * by dayOfWeek minus Calendar.SUNDAY (1). For example, at(Calendar.MONDAY, 9, 1) is the
     * following day at 09:01:30. clear() zeroes the other fields first, including milliseconds.
     */
    private static long at(int dayOfWeek, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.JANUARY, 7 + dayOfWeek - Calendar.SUNDAY, hour, minute, 30);
        return c.getTimeInMillis();
    }

    /**
     * Moves the Robolectric SystemClock to the given instant and then screens, so the range check
     * sees that instant. The calls in timeRanges go in increasing order.
     */
    private String verdictAt(String number, long when) {
        SystemClock.setCurrentTimeMillis(when);
        return verdict(number);
    }

    @Test
    public void timeRanges() {
        CoreTestSupport.prefs(app, "Activat_blacklist", true);
        CoreTestSupport.block("612345678", 1);
        CoreTestSupport.block("699000111", 1);
        // index 0 is Sunday, as the week_days labels
        BlacklistDatabase.addTimeRange("work", 9, 0, 17, 0, new boolean[] {false, true, true, true, true, true, false});
        BlacklistDatabase.addTimeRange("night", 23, 0, 7, 0, new boolean[] {true, true, true, true, true, true, true});
        // Each number is tied to exactly one range id, looked up by title.
        BlacklistDatabase.updateTimeRangeIds("612345678", new HashSet<>(java.util.List.of(BlacklistDatabase.getTimeRangeId("work"))));
        BlacklistDatabase.updateTimeRangeIds("699000111", new HashSet<>(java.util.List.of(BlacklistDatabase.getTimeRangeId("night"))));
        // the test clock only moves forward: Sunday 7 to Saturday 13 January 2024
        assertEquals("BLOCK BLACKLIST 699000111 1", verdictAt("699000111", at(Calendar.SUNDAY, 2, 0)));
        assertEquals("ALLOW NONE 699000111 0", verdictAt("699000111", at(Calendar.SUNDAY, 12, 0)));
        // No time is set here, so the clock stays at Sunday 12:00. Sunday is off in work, so
        // 612345678 rings.
        assertEquals("ALLOW NONE 612345678 0", verdict("612345678"));
        // Monday 09:01 is inside work and blocked, Wednesday 18:00 is past its 17:00 end, and
        // Saturday 23:30 falls in night.
        assertEquals("BLOCK BLACKLIST 612345678 1", verdictAt("612345678", at(Calendar.MONDAY, 9, 1)));
        assertEquals("ALLOW NONE 612345678 0", verdictAt("612345678", at(Calendar.WEDNESDAY, 18, 0)));
        assertEquals("BLOCK BLACKLIST 699000111 1", verdictAt("699000111", at(Calendar.SATURDAY, 23, 30)));
    }

    @Test
    public void commercial400() {
        // With no preference set, the 400 rule gives SILENCE with detail 6. The label keeps the
        // number exactly as it arrived, with its +34 and spaces.
        String number = "+34 400 123 456";
        assertEquals("SILENCE COMERCIAL_400 " + number + " 6", verdict(number));
        CoreTestSupport.prefs(app, "Comercial400_mode", "block");
        assertEquals("BLOCK COMERCIAL_400 " + number + " 6", verdict(number));
        CoreTestSupport.prefs(app, "Comercial400_mode", "alert");
        // The alert mode lets the call ring but keeps the COMERCIAL_400 reason; off drops the
        // reason entirely.
        assertEquals("ALLOW COMERCIAL_400 " + number + " 6", verdict(number));
        CoreTestSupport.prefs(app, "Comercial400_mode", "off");
        assertEquals("ALLOW NONE " + number + " 0", verdict(number));
        // community blocking wins over the commercial rule
        CoreTestSupport.prefs(app, "Comercial400_mode", "block", "Activate_COOP", true);
        CoreTestSupport.coop("+34400123456");
        assertEquals("BLOCK SPAM " + number + " 1", verdict(number));
        // only with a Spanish SIM
        CoreTestSupport.prefs(app, "Activate_COOP", false);
        // Activate_COOP is switched off first so the community rule cannot decide. With the SIM
        // country set to fr, the same number falls through to ALLOW NONE.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("fr");
        assertEquals("ALLOW NONE " + number + " 0", verdict(number));
    }

    @Test
    public void communitySpamAndSuspiciousScores() {
        // Community data alone changes nothing. ShowSPAMAlert turns a hit into an alert (ALLOW
        // SPAM, detail 4), and Activate_COOP turns it into a block (detail 1), which wins while
        // both are on.
        CoreTestSupport.coop("+34612345678");
        assertEquals("ALLOW NONE 612345678 0", verdict("612345678"));
        CoreTestSupport.prefs(app, "ShowSPAMAlert", true);
        assertEquals("ALLOW SPAM 612345678 4", verdict("612345678"));
        CoreTestSupport.prefs(app, "Activate_COOP", true);
        assertEquals("BLOCK SPAM 612345678 1", verdict("612345678"));
        // a number the user marked as not spam is never community spam
        MainActivity.blacklistDatabase.addNotSpamNumber("612345678");
        assertEquals("ALLOW NONE 612345678 0", verdict("612345678"));
        // Scores are keyed by the +34 form. A score of 80 gives ALLOW SUSPICIOUS with detail 5,
        // while the neighbouring number, which has no score, gets NONE.
        HashMap<String, Integer> scores = new HashMap<>();
        scores.put("+34655443322", 80);
        MainActivity.blacklistDatabase.replaceSuspiciousScores(scores);
        assertEquals("ALLOW SUSPICIOUS 655443322 5", verdict("655443322"));
        assertEquals("ALLOW NONE 655443323 0", verdict("655443323"));
    }
}
