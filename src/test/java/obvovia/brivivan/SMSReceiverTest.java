/*
 * Sends an SMS-received broadcast carrying one raw PDU from a number on the block list with type
 * 3. It then checks that the app's receiver logs the message and aborts the ordered broadcast. A
 * lower-priority receiver registered by the test would run only if the broadcast went on.
 * Blacklist mode is switched on before the number is stored.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.WebServiceStandIn;

/** An SMS from a block-list entry of type 3 is logged and not passed on. */
@RunWith(RobolectricTestRunner.class)
public class SMSReceiverTest {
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

    /** A GSM SMS-DELIVER PDU from 612345678 saying "Hi". */
    private static byte[] pdu() {
        return java.util.HexFormat.of().parseHex("0004098116325476F800004210102143650002C834");
    }

    @Test
    public void smsFromAType3EntryIsLoggedAndAborted() {
        CoreTestSupport.prefs(app, "Activat_blacklist", true);
        // Type 3 is the entry type this receiver acts on for SMS.
        CoreTestSupport.block("612345678", 3);
        boolean[] passedOn = {false};
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority -1 places this receiver after the app's own in the ordered broadcast, so it
        // only runs if the app passes the message on.
        filter.setPriority(-1);
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                passedOn[0] = true;
            }
        }, filter);

        // The message travels as a "pdus" array of raw byte arrays.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu()});
        app.sendOrderedBroadcast(sms, null);
        // Ordered broadcasts are delivered through the main looper, so nothing is received until
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // One log row is written for the blocked sender with type 3.
        assertEquals(Arrays.asList("612345678|3|1|null"), CoreTestSupport.log());
        // The abort stops the broadcast before it reaches the lower-priority receiver.
        assertFalse(passedOn[0]);
    }
}
