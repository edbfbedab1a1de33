/*
 * Starts AlertService through Robolectric with an incoming number and a reason, then checks three
 * things: the foreground notification text ends in that number, an attached overlay view shows it,
 * and clicking the close button detaches the overlay. The view is read from the static
 * AlertService.overlayView, so the test clears it first.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The overlay service started with the ringing number: foreground notification, spamalert window, close. */
@RunWith(RobolectricTestRunner.class)
public class AlertServiceTest {

    @Test
    public void showsTheAlertWithItsNotificationAndClosesIt() {
        // Drops any overlay left by an earlier test, so the view checked below can only be the one
        // this start attaches.
        AlertService.overlayView = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertService.class)
                .putExtra("incomingNumber", "612345678").putExtra("reason", "spam");
        ServiceController<AlertService> controller = Robolectric.buildService(AlertService.class, intent);
        AlertService service = controller.create().startCommand(0, 1).get();
        // Drains work the service posted to the main looper before the notification and the window
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Notification n = shadowOf(service).getLastForegroundNotification();
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(": 612345678"));
        View overlay = AlertService.overlayView;
        assertTrue(overlay.isAttachedToWindow());
        assertEquals("612345678", ((TextView) overlay.findViewById(R.id.SpamAlertNum)).getText().toString());

        // The click may post its removal, so the looper is idled again before the detach is
        // checked.
        overlay.findViewById(R.id.closeSpamAlertButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isAttachedToWindow());
    }
}
