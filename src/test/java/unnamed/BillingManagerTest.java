/*
 * Checks how premium is granted and withdrawn. BillingManager's status drives the premium tab's
 * two frames, a return from the background re-queries purchases and clears premium when none come
 * back, and PremiumVerificationListener applies server verdicts and their cadence in
 * SubscriptionSettings. Each test starts a WebServiceStandIn server and a fresh app with
 * onboarding_completed already written before any activity is built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import server.WebServiceStandIn;

/** The premium state: only Play's purchases set it; the stand-ins know none. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private WebServiceStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        app = PremiumTestSupport.fresh();
        PreferencesHelper.get(app).edit().putBoolean("onboarding_completed", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void premiumLapsesWhenPlayReportsNoPurchase() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = controller.get();
        PremiumTestSupport.idle();
        assertFalse(AdUtils.isPremium(m));

        // Premium set by the test, as a completed purchase would set it: the Premium tab (the first
        // session's tab) shows the member view.
        BillingManager.getInstance(m).setPremiumStatus(true);
        PremiumTestSupport.idle();
        // Tab 3 shows the member frame and hides the plans. With no purchase date known, the
        // since-text is NoDateAvailable.
        assertEquals(3, BaseFragment.currentTab);
        assertEquals(View.VISIBLE, m.findViewById(R.id.premiumFrameLayout).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.normalFrameLayout).getVisibility());
        assertEquals(m.getString(R.string.NoDateAvailable), ((TextView) m.findViewById(R.id.PremiumSinceText2)).getText().toString());

        // Back from the background the purchases are asked again; Play has none: premium is off
        // and the tab offers the plans again.
        controller.pause().stop().restart().start().resume();
        PremiumTestSupport.idle();
        assertFalse(AdUtils.isPremium(m));
        assertEquals(View.GONE, m.findViewById(R.id.premiumFrameLayout).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.normalFrameLayout).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.option3).getVisibility());
    }

    @Test
    public void serverVerdictUnknownGrantsNothing() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTestSupport.idle();
        // Clearing the recorded events makes the await below see only the event from this check.
        FirebaseAnalytics.getInstance(m).events.clear();
        BillingManager.getInstance(m).checkWithServer(m, "purchase-token-1", null);
        PremiumTestSupport.await(0, () -> FirebaseAnalytics.getInstance(m).events.contains("PREMIUM_VERIFICADO"));
        // The token reaches the service under verificapremium1. The answer grants nothing and
        // stores no cadence.
        assertEquals("purchase-token-1", server.store().received("verificapremium1").get(0).get("token"));
        SharedPreferences sub = m.getSharedPreferences("SubscriptionSettings", 0);
        assertFalse(AdUtils.isPremium(m));
        assertFalse(sub.contains("cadenciaDelServidor"));
    }

    @Test
    public void serverVerdictsWithdrawOrKeepPremiumWithinTheirCadence() {
        PremiumVerificationListener verdict = new PremiumVerificationListener(app);
        SharedPreferences sub = app.getSharedPreferences("SubscriptionSettings", 0);
        AdUtils.setPremium(app, true);
        // GRACIA keeps premium and stores the 24-hour cadence.
        verdict.onVerdictReceived("{\"estado\":\"GRACIA\",\"cadenciaHoras\":24}");
        assertTrue(AdUtils.isPremium(app));
        assertEquals(24L, sub.getLong("cadenciaDelServidor", 0L));
        // An unreadable answer changes nothing; a cadence beyond 744 h is not kept.
        verdict.onVerdictReceived("<html>busy</html>");
        assertEquals(24L, sub.getLong("cadenciaDelServidor", 0L));
        // 800 exceeds 744, so the stored cadence becomes 0 instead of staying at 24, and no
        // cadenciaGuardadaEn key is written.
        verdict.onVerdictReceived("{\"estado\":\"ACTIVA\",\"cadenciaHoras\":800}");
        assertEquals(0L, sub.getLong("cadenciaDelServidor", -1L));
        assertFalse(sub.contains("cadenciaGuardadaEn"));
        // REVOCADA withdraws premium, and its 24-hour cadence is not stored either.
        verdict.onVerdictReceived("{\"estado\":\"REVOCADA\",\"cadenciaHoras\":24}");
        assertFalse(AdUtils.isPremium(app));
        assertEquals(0L, sub.getLong("cadenciaDelServidor", -1L));
    }
}
