package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.R;

/**
 * Shared setup for the premium tests (onboarding, subscription tab, billing). Billing, the tab host
 * and the database keep their state in static fields that Robolectric does not reset between
 * tests: fresh() puts them back to a first start on a device with the screening role available
 * and one community spam number stored.
 */
public final class PremiumTestSupport {
    private PremiumTestSupport() {
    }

    public static Application fresh() {
        Application app = RuntimeEnvironment.getApplication();
        BillingManager.instance = null;
        BillingManager.billingClient = null;
        BillingManager.productDetails = null;
        BillingManager.productList = null;
        BillingManager.foregroundActivity = null;
        BillingManager.launching = false;
        BillingManager.purchaseLaunchedAt = 0L;
        BillingManager.lastFinishedAt = 0L;
        BillingManager.purchaseSource = null;
        MainActivity.billingStarting = false;
        MainActivity.billingReady = false;
        MainActivity.rateController = null;
        MainActivity.blacklistDatabase = null;
        BlacklistDatabase.database = null;
        BlacklistDatabase.databaseOpened = false;
        BlacklistDatabase.blockedNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.notSpamNumbers.clear();
        BaseFragment.currentFragment = new WeakReference<>(null);
        BaseFragment.viewPager = null;
        BaseFragment.currentTab = 0;
        BaseFragment.pendingTab = 0;
        OnboardingActivity.isActive = false;
        PremiumAnalytics.shownSources.clear();
        shadowOf(app.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        BlacklistDatabase.getInstance(app);
        ContentValues v = new ContentValues();
        v.put("Numero", "+34900000001");
        v.put("Nom", "");
        v.put("Type", 1);
        v.put("Coop", 1);
        BlacklistDatabase.database.insert("BlockedTable", null, v);
        return app;
    }

    /** MainActivity's first start, and the OnboardingActivity it opens. */
    public static OnboardingActivity firstRunOnboarding() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        idle();
        return onboarding;
    }

    /** MainActivity on a later run, with the Premium tab chosen in the tab bar. */
    public static MainActivity premiumTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        idle();
        assertEquals(3, BaseFragment.currentTab);
        return main;
    }

    /** The visible texts under a view, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 5 s for work on another thread, running the main looper meanwhile and moving its
     * clock on by stepMs each turn (for waits the app measures on the wall clock, which Robolectric
     * does not fake; 0 keeps the looper's clock, so the app's own timeouts do not fire early).
     */
    public static void await(long stepMs, Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
    }
}
