/*
 * Drives MainActivity's number lookup through Robolectric against the service started in setUp.
 * report() seeds the service with reports, then the search box and submit button run a lookup. The
 * tests check several things: the queries the app sends, the details screen it navigates to, and
 * the lookup counter kept in the "SubscriptionSettings" preferences. They also check the offer
 * dialog once the free lookups are used and the error path when the service has stopped. tearDown
 * stops the server, so each test sees only its own reports.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class LookupFragmentTest {
    /**
     * Started anew before each test and stopped after it; one test stops it early so that nothing
     * listens at its address.
     */
    WebServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A report another device sends to the service. */
    void report(String device, String number, String comment) throws IOException {
        // The comment goes into the query as given, with no encoding, so callers pass spaces as
        // '+' ("Sells+insurance") and an empty string for no comment.
        URL url = new URL(server.url() + "service.setnumber5.php?DeviceNumber=" + device + "&Number=" + number
                + "&id_Category=2&id_Country=es&Comment=" + comment);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Reading the response code makes the connection send the GET and wait for the answer, so
        // the report is stored before the test goes on.
        connection.getResponseCode();
        connection.disconnect();
    }

    @Test
    public void lookupShowsWhatTheCommunityReportedAndAnalysesTheNumber() throws Exception {
        // Three distinct device ids report the same number, only the first with a comment.
        report("d1", "600111222", "Sells+insurance");
        report("d2", "600111222", "");
        report("d3", "600111222", "");
        MainActivity main = SettingsScreen.launch(1);
        EditText input = main.findViewById(R.id.searchInput);
        // Typed with spaces and a '+'; the query checked below carries it as digits only,
        // "34600111222".
        input.setText("+34 600 111 222");
        main.findViewById(R.id.searchSubmitButton).performClick();

        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // The lookup answers off the main thread, so the test polls until navigation reaches
        // NumberDetailsFragment rather than idling once.
        assertTrue(SettingsScreen.await(() -> nav.getCurrentDestination().getId() == R.id.NumberDetailsFragment));
        Map<String, String> query = server.store().received("getnumbersignals1").get(0);
        assertEquals("34600111222", query.get("number"));
        SettingsScreen.idle();
        // Reported by three devices: the community has confirmed it as spam.
        assertTrue(SettingsScreen.shows(main.getWindow().getDecorView(), "+34 600 111 222"));
        assertTrue(SettingsScreen.shows(main.getWindow().getDecorView(), main.getText(R.string.SpamConfirmedBadge)));
        // One finished lookup counts one against the free quota.
        assertEquals(1, main.getSharedPreferences("SubscriptionSettings", 0).getLong("lookupCounts", 0));
        // The details screen analyses the number (/analyzeNumber) and shows the category found.
        assertTrue(SettingsScreen.await(() -> SettingsScreen.shows(main.getWindow().getDecorView(), "Telemarketing")));
        // Unlike the signals query, the analysis request keeps the '+' prefix: "+34600111222".
        assertEquals("+34600111222", server.store().received("analyzeNumber").get(0).get("number"));
    }

    @Test
    public void freeLookupsRunOutIntoThePremiumOffer() {
        MainActivity main = SettingsScreen.launch(1);
        SharedPreferences subscription = main.getSharedPreferences("SubscriptionSettings", 0);
        // Six lookups already used: the next search shows the offer, the count stays 6 and no
        // signals query is sent.
        subscription.edit().putLong("lookupCounts", 6).commit();
        ((EditText) main.findViewById(R.id.searchInput)).setText("600111222");
        main.findViewById(R.id.searchSubmitButton).performClick();
        SettingsScreen.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(6, subscription.getLong("lookupCounts", 0));
        offer.findViewById(R.id.btn_premium_upgrade).performClick();
        SettingsScreen.idle();
        // The offer's upgrade button moves the pager to item 3.
        assertEquals(3, BaseFragment.viewPager.getCurrentItem());
        assertTrue(server.store().received("getnumbersignals1").isEmpty());

        // A premium user has no quota: the number picked from the call log is looked up on return.
        AdUtils.setPremium(main, true);
        // A number handed over as if picked from the call log; selecting tab 1 picks it up and
        // looks it up with no quota check.
        MainActivity.unusedStringOne = "600111222";
        ((BaseFragment) BaseFragment.currentFragment.get()).tabLayout.getTabAt(1).select();
        assertTrue(SettingsScreen.await(() -> !server.store().received("getnumbersignals1").isEmpty()));
    }

    @Test
    public void lookupWithoutTheServiceStaysOnTheTabAndSaysSo() {
        MainActivity main = SettingsScreen.launch(1);
        // The service is down: its port answers nothing.
        String base = server.url();
        // The URL is kept but the server stopped, so requests meet a port where nothing answers, a
        // connection failure rather than an HTTP error.
        server.stop();
        // AnalysisEngine holds its base URL in a static field, so it is pointed at the same dead
        // address.
        AnalysisEngine.baseUrl = base;
        ((EditText) main.findViewById(R.id.searchInput)).setText("600111222");
        main.findViewById(R.id.searchSubmitButton).performClick();
        // The lookup fragment at pager position 1 owns the progress dialog; it must have been
        // shown and then dismissed on failure.
        Dialog progress = ((LookupFragment) BaseFragment.pagerAdapter.fragments.get(1)).progressDialog;
        String error = main.getString(R.string.SPAM_Numbers_connection_error);
        assertTrue(SettingsScreen.await(() -> SettingsScreen.shows(main.getWindow().getDecorView(), error)));
        assertTrue(ShadowDialog.getShownDialogs().contains(progress));
        assertFalse(progress.isShowing());
        // The destination is still BaseFragment: a failed lookup opens no details screen.
        assertEquals(R.id.BaseFragment, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
