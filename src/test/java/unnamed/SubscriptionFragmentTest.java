/*
 * Two Robolectric tests of the premium tab, each run against a fresh server and app marked as past
 * onboarding with one session. The first checks that the three plan options show store prices with
 * the middle one preselected, that subscribing records each plan's period and trial days in the
 * SubscriptionSettings preferences without leaving a purchase launching or granting premium, and
 * that the legal and management links start view intents. The second empties the product id and
 * expects the billing error and a button that records nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import server.WebServiceStandIn;

/** J23: the Go Premium tab (tab 3) on a later run, from the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {
    private WebServiceStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        app = PremiumTestSupport.fresh();
        // commit writes synchronously, so both values are stored before premiumTab builds the
        // activity.
        PreferencesHelper.get(app).edit().putBoolean("onboarding_completed", true).putInt("sessions", 1).commit();
    }

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so the next setUp can start its own server.
        server.stop();
    }

    @Test
    public void plansFromTheStoreAndSubscribingLaunchesAnUnpaidPurchase() {
        MainActivity m = PremiumTestSupport.premiumTab();
        // Read in layout order: index 0 is the monthly, 1 the middle and 2 the yearly price
        // asserted below.
        RadioButton[] options = {m.findViewById(R.id.option1), m.findViewById(R.id.option2), m.findViewById(R.id.option3)};
        assertTrue(options[0].getText().toString().contains("4.99"));
        assertTrue(options[1].getText().toString().contains("11.99"));
        assertTrue(options[2].getText().toString().contains("29.99"));
        // The middle plan is checked without any click.
        assertTrue(options[1].isChecked());
        assertTrue(PremiumTestSupport.text(m.findViewById(R.id.viewPager)).contains(m.getString(R.string.PremiumSlogan10)));
        Button subscribe = m.findViewById(R.id.continueAndSubscribeButton);
        assertEquals(m.getString(R.string.start_free_trial), subscribe.getText().toString());

        // The yearly plan with its trial: the purchase sheet opens on that offer and never pays.
        SharedPreferences sub = m.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        // Selecting the yearly option first, then subscribing, stores its 365 period and 7 trial
        // days.
        click(options[2]);
        click(subscribe);
        assertEquals(365, sub.getInt("plan_period_days", 0));
        assertEquals(7, sub.getInt("plan_trial_days", 0));
        // The monthly plan has no trial: the button subscribes at once.
        click(options[0]);
        assertEquals(m.getString(R.string.continue_and_subscribe), subscribe.getText().toString());
        click(subscribe);
        assertEquals(30, sub.getInt("plan_period_days", 0));
        // The -1 default makes this tell a stored 0 (no trial) apart from a key that was never
        // written.
        assertEquals(0, sub.getInt("plan_trial_days", -1));
        assertFalse(BillingManager.launching);
        assertFalse(AdUtils.isPremium(m));
        assertEquals(View.GONE, m.findViewById(R.id.loadingOverlay).getVisibility());

        // Terms, privacy and the subscription management page open in the browser / Play Store.
        click(m.findViewById(R.id.subscriptionTermsLink));
        // nextView reads started activities in order, so each assertion sees the intent from the
        // click just before it.
        assertEquals(m.getString(R.string.TermsAndConditionsLink), nextView(m).getDataString());
        click(m.findViewById(R.id.subscriptionPrivacyLink));
        assertEquals(m.getString(R.string.PrivacyPolicyLink), nextView(m).getDataString());
        click(m.findViewById(R.id.CancelSubscriptionLink));
        Intent manage = nextView(m);
        // Setting the package limits the management page to the Play Store app.
        assertEquals("com.android.vending", manage.getPackage());
        assertEquals("https://play.google.com/store/account/subscriptions", manage.getDataString());
    }

    @Test
    public void noProductOnSaleShowsTheBillingIssue() {
        // The store sells nothing under the configured product id (AppBS sets the defaults again
        // for the next test's application).
        RemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("SUBSCRIPTION_PRODUCT_ID", ""));
        MainActivity m = PremiumTestSupport.premiumTab();
        assertEquals(View.VISIBLE, m.findViewById(R.id.billingErrorLayout).getVisibility());
        assertEquals(m.getString(R.string.Billing_issue_title), ((TextView) m.findViewById(R.id.billingErrorTitle)).getText().toString());
        Button subscribe = m.findViewById(R.id.continueAndSubscribeButton);
        assertEquals(m.getString(R.string.try_later), subscribe.getText().toString());
        click(subscribe);
        // Checks for the key itself, so any saved plan, even with a period of 0, fails the test.
        assertFalse(m.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE).contains("plan_period_days"));
        assertFalse(BillingManager.launching);
        assertFalse(AdUtils.isPremium(m));
    }

    static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the caller reads any state.
        PremiumTestSupport.idle();
    }

    static Intent nextView(MainActivity m) {
        // Consumes the queued intent; with none it is null and getAction throws, failing the test.
        Intent intent = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }
}
