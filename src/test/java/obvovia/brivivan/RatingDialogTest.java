package obvovia.brivivan;

import static obvovia.brivivan.MainTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dialogs.FeedbackDialog;
import dialogs.RatingDialog;
import server.WebServiceStandIn;
import unnamed.PermissionCatalog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    /**
     * Started before each test and stopped after it; it serves the rate parameters and records
     * requests.
     */
    WebServiceStandIn server;

    @Before public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        // Each test starts with onboarding done, one session and three blocks already counted.
        fresh("onboarding_completed", true, "sessions", 1, "blockings", 3);
        // All required permissions are granted so MainActivity can start without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
    }

    @After public void tearDown() { server.stop(); }

    @Test
    public void blockedCallNotificationOffersRatingOnceEnoughBlocks() throws Exception {
        // The web service sets trigger mode 0 (blocks), TriggerAmount 3, TriggerIncremental 2.
        server.store().rateParameters.put("TriggerMode", 0);
        // Creating MainActivity triggers the download of the rate parameters, which the next line
        // waits for.
        ActivityController<MainActivity> c = start(null);
        awaitRateParameters();
        // Four blocks is still below the trigger amount, so no prompt appears.
        assertNull(logNotification(c, 4));
        // Five blocks reaches the threshold; "later" dismisses the prompt and raises it.
        press(logNotification(c, 5), R.string.rate_later);
        assertNull(rating(c.get()));
        // Later moves the threshold to 3 + 2 + (5 - 3) blocks.
        assertEquals(2, rateThisApp().getInt("LaterTimes", 0));
        // Six blocks is below the new threshold of 7; seven reaches it, and "never" opts out for
        // good.
        assertNull(logNotification(c, 6));
        press(logNotification(c, 7), R.string.rate_never);
        assertTrue(rateThisApp().getBoolean("key_opt_out", false));
        // After opting out, even 50 blocks raise no prompt.
        assertNull(logNotification(c, 50));
        // Forced, it comes even after "never".
        assertTrue(c.get().showRateDialog("sessions", true));
        assertNotNull(rating(c.get()));
    }

    /** A blocked-call notification tapped after that many blocks; the rating dialog it raised. */
    static RatingDialog logNotification(ActivityController<MainActivity> c, int blockings) {
        // commit() writes the count before the route is handled, so the prompt logic reads the new
        // value.
        prefs().edit().putInt("blockings", blockings).commit();
        MainActivityTest.route(c, MainActivityTest.route("fragment", "log"));
        return rating(c.get());
    }

    /** The rate parameters come from the web service when the main screen is created. */
    static void awaitRateParameters() throws InterruptedException {
        // Polls until the parameters from the web service have been stored.
        await(() -> rateThisApp().getBoolean("RateInfoDownloaded", false));
    }

    @Test
    public void ratingAnswersAreRecorded() throws Exception {
        MainActivity main = start(null).get();
        awaitRateParameters();
        // Five stars: the store page, and no more prompts.
        main.showRateDialog("sessions", true);
        idle();
        RatingDialog dialog = rating(main);
        // The rate button stays hidden until a rating is chosen and appears at 5 stars.
        assertEquals(View.GONE, dialog.rateButton.getVisibility());
        dialog.ratingBar.setRating(5f);
        assertEquals(View.VISIBLE, dialog.rateButton.getVisibility());
        dialog.rateButton.performClick();
        idle();
        // Rating opens the store page for this package and opts out of further prompts.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
        assertTrue(rateThisApp().getBoolean("key_opt_out", false));
        assertNull(rating(main));

        // Share keeps the dialog; the cross closes it as "later".
        main.showRateDialog("sessions", true);
        idle();
        dialog = rating(main);
        press(dialog, R.string.rate_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing sends the same store link as plain text, logs USER_SHARE_APP and leaves the
        // dialog open.
        assertEquals("market://details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(FirebaseAnalytics.getInstance(main).events.contains("USER_SHARE_APP"));
        assertNotNull(rating(main));
        // The close cross has no id here, so it is found by its glyph.
        find(dialog.getDialog().getWindow().getDecorView(), "\u2715").performClick();
        idle();
        assertNull(rating(main));
        // Closing with the cross counts as one "later".
        assertEquals(1, rateThisApp().getInt("LaterTimes", 0));

        // Two stars: the feedback form, sent by email to support.
        main.showRateDialog("sessions", true);
        idle();
        dialog = rating(main);
        dialog.ratingBar.setRating(2f);
        // At 2 stars the rate button stays hidden; the feedback button opens the feedback dialog
        // instead.
        assertEquals(View.GONE, dialog.rateButton.getVisibility());
        dialog.feedbackButton.performClick();
        idle();
        FeedbackDialog feedback = (FeedbackDialog) main.getFragmentManager().findFragmentByTag("feedbackByEmailEnabled");
        feedback.feedbackText.setText("Too many ads");
        press(feedback, R.string.feedback_send);
        Intent mail = shadowOf(main).getNextStartedActivity();
        // Sending the feedback composes an email to support carrying the typed text, then
        // dismisses the form.
        assertEquals(Uri.parse("mailto:support_android@contact.example"), mail.getData());
        assertEquals("Too many ads", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(main.getFragmentManager().findFragmentByTag("feedbackByEmailEnabled"));
    }

    static RatingDialog rating(MainActivity main) {
        // Idles first so a show or dismiss that is still pending has been applied before the
        // fragment is looked up.
        idle();
        RatingDialog d = (RatingDialog) main.getFragmentManager().findFragmentByTag("custom-dialog");
        // A fragment still attached under the tag but no longer showing counts as no prompt.
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    static void press(android.app.DialogFragment dialog, int text) {
        // Fails with an exception if no view in the dialog shows that text.
        find(dialog.getDialog().getWindow().getDecorView(), dialog.getString(text)).performClick();
        idle();
    }

    static View find(View view, String text) {
        // contentEquals compares the text as any CharSequence, so styled text still matches a
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order and returns the first match, so with duplicate
            // labels the earliest one wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static android.content.SharedPreferences rateThisApp() {
        // The preference file where the prompt keeps its parameters, "later" count and opt-out.
        return RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }
}
