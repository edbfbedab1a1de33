package obvovia.brivivan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ConcurrentHashMap;

import app.device.DeviceInfo;
import app.verification.VerificationHelper;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.PreferencesHelper;

/**
 * Shared steps of the lists-area tests: boots MainActivity past onboarding (statics reset, since
 * Robolectric keeps them between tests), reaches tab 2 and the navigation destinations, and reads
 * the latest dialog.
 */
public final class ListsTestSupport {

    public static MainActivity boot() {
        return boot("es");
    }

    /** Boots with the SIM of the given country (lower-case ISO code). */
    public static MainActivity boot(String country) {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.blacklistDatabase = null;
        BlacklistDatabase.database = null;
        BlacklistDatabase.databaseOpened = false;
        BlacklistDatabase.blockedNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.whiteNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.suspiciousScores = new ConcurrentHashMap<>();
        AnalysisEngine.instance = null;
        VerificationHelper.instance = null;
        io.michaelrocks.libphonenumber.android.a_2.instance = null;
        DeviceInfo.instance = null;
        DeviceInfo.countryCode = null;
        Rows.data.clear();
        MainActivity.listFragment = null;
        MainActivity.suggestedNumberPending = false;
        MainActivity.selectedNumber = null;
        MainActivity.pendingBlockNumber = null;
        MainActivity.whitelistSublist = 0;
        BaseFragment.pendingTab = 0;
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso(country);
        shadowOf(tm).setNetworkCountryIso(country);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
        PreferencesHelper.get(app).edit().putBoolean("onboarding_completed", true)
                .putBoolean("Activat_blacklist", true).putBoolean("Activate_COOP", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (Volley and filters answer from other threads), at most 10 s. */
    public static void await(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        org.junit.Assert.assertTrue("condition not met in time", cond.getAsBoolean());
    }

    /** Serves rows under a content URI (the call log and contacts providers do not exist here). */
    public static void provide(android.net.Uri uri, String[] columns, Object[]... rows) {
        if (Rows.data.keySet().stream().noneMatch(u -> u.getAuthority().equals(uri.getAuthority()))) {
            Robolectric.setupContentProvider(Rows.class, uri.getAuthority());
        }
        Rows.data.put(uri, new Object[][][]{{columns}, rows});
    }

    /** A content provider answering from provide(): selection args match exactly, or by substring for LIKE. */
    public static final class Rows extends android.content.ContentProvider {
        static final java.util.Map<android.net.Uri, Object[][][]> data = new java.util.HashMap<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            Object[][][] table = data.get(uri);
            android.database.MatrixCursor cursor = new android.database.MatrixCursor((String[]) table[0][0]);
            for (Object[] row : table[1]) {
                boolean keep = args == null || args.length == 0;
                for (int a = 0; !keep && a < args.length; a++) {
                    for (Object cell : row) {
                        String text = String.valueOf(cell), arg = args[a];
                        keep |= selection.contains("LIKE") ? text.contains(arg.replace("%", "")) : text.equals(arg);
                    }
                }
                if (keep) cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Selects tab 2 (lists) the way a tab tap does and returns its fragment. */
    public static unnamed.NumberListFragment listTab() {
        BaseFragment.selectTab(2);
        idle();
        return MainActivity.listFragment;
    }

    /** Taps a header button of the lists tab, then a button of the bottom sheet it opens. */
    public static void viaSheet(unnamed.NumberListFragment list, int headerButton, int sheetButton) {
        list.rootView.findViewById(headerButton).performClick();
        idle();
        ((androidx.fragment.app.DialogFragment) list.Y().q().findFragmentByTag("MyBottomSheetDialog"))
                .getView().findViewById(sheetButton).performClick();
        idle();
    }

    /** Whether a visible view of the activity's window (a toast-like bar, a label) shows text. */
    public static boolean onScreen(android.app.Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static NavController nav(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /** The fragment the navigation shows now. */
    public static Fragment screen(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the latest dialog (AlertDialog.BUTTON_*). */
    public static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Clicks a view (by id) inside the latest dialog. */
    public static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** The row view the list's adapter makes for position. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps row position of a list. */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Long-presses row position of a list. */
    public static void pressRow(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** The texts a view with id shows in each row of a list. */
    public static java.util.List<String> texts(ListView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((android.widget.TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
