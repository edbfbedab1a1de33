package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.device.DeviceInfo;
import app.ui.ConsentManager;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;

/** Shared steps of the settings and lookup tests: the app after onboarding, on its tab host. */
final class SettingsScreen {
    private SettingsScreen() {
    }

    static ActivityController<MainActivity> controller;

    /** MainActivity on a later run (onboarding done) with the blocking permissions granted. */
    static MainActivity launch(int tab) {
        // Process-wide singletons keep the previous test's application; a new process starts without them.
        AnalysisEngine.instance = null;
        AnalysisEngine.adRequester = null;
        RequestQueueHolder.instance = null;
        DeviceInfo.instance = null;
        DeviceInfo.countryCode = null;
        DeviceInfo.androidId = null;
        AnalysisEngine.countryCode = "";
        AnalysisEngine.androidId = "";
        ConsentManager.instance = null;
        NumberAnalysis.inFlightQueries.clear();
        Application app = RuntimeEnvironment.getApplication();
        PreferencesHelper.get(app).edit().putBoolean("onboarding_completed", true).commit();
        shadowOf(app).grantPermissions(PermissionCatalog.requiredPermissions);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        // A tap on the tab (a first session opens on the premium tab).
        ((BaseFragment) BaseFragment.currentFragment.get()).tabLayout.getTabAt(tab).select();
        idle();
        return main;
    }

    /** The overlay permission is off (the app-op is what MainActivity.hasOverlayPermission reads here). */
    static void denyOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Binder.getCallingUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers), for at most 10 s. */
    static boolean await(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
            idle();
        }
        return true;
    }

    /** Taps a preference row of the settings tab (what a click on its view does). */
    @SuppressWarnings("RestrictedApi")
    static void tap(String key) {
        Preference preference = MainActivity.preferenceScreen.findPreference(key);
        preference.performClick();
        idle();
    }

    /** Whether a visible TextView under the view (a dialog's or screen's) shows the text. */
    static boolean shows(View view, CharSequence text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.toString().equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean shows(Dialog dialog, int textId) {
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), dialog.getContext().getText(textId));
    }

    static CheckBoxPreference checkBox(String key) {
        return MainActivity.preferenceScreen.findPreference(key);
    }

    /** A number of the downloaded community spam list (a Coop row of the block table). */
    static void addCoopNumber(String number) {
        ContentValues coop = new ContentValues();
        coop.put("Numero", number);
        coop.put("Type", 1);
        coop.put("Coop", 1);
        BlacklistDatabase.database.insert("BlockedTable", null, coop);
        BlacklistDatabase.reloadNumberList(0);
    }

    static boolean stored(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }
}
