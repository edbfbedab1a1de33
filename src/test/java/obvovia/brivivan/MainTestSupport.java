/*
 * Shared setup for the main-area tests, to be called in this order: fresh resets static state,
 * rebuilds WorkManager and writes the given preferences, then start launches MainActivity and
 * drains the main looper. fresh must come before start, because the activity reads the statics and
 * preferences fresh leaves behind. idle, dialog, click and await drive and inspect the running
 * activity afterwards: dialog returns the latest AlertDialog only while it is showing, and click
 * taps a button and then drains the looper.
 */
package obvovia.brivivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import app.device.DeviceInfo;
import app.verification.VerificationHelper;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.PreferencesHelper;

/**
 * Shared steps of the main-area tests: statics back to their start values (Robolectric keeps them
 * between tests), preferences as a returning user leaves them, the launcher started the way
 * Android starts it, and the latest dialog.
 */
final class MainTestSupport {

    /**
     * keyValues alternates keys and values; Boolean values are stored with putBoolean and any
     * other value is cast to Integer, e.g. ("sessions", 1, "Activat_blacklist", true).
     */
    static Application fresh(Object... keyValues) {
        Application app = RuntimeEnvironment.getApplication();
        // The previous test's database connection is closed before its static reference is dropped
        // below.
        if (BlacklistDatabase.database != null) BlacklistDatabase.database.close();
        // WorkManager with a fresh in-memory store whose workers are queued but never run.
        if (WorkManagerImpl.getInstance() != null) WorkManagerImpl.getInstance().getWorkDatabase().close();
        // The task executor runs inline, so enqueueing and querying work finish before the call
        // returns, while the empty executor drops every worker.
        Configuration config = new Configuration.Builder().setExecutor(r -> { }).setTaskExecutor(Runnable::run).build();
        // setDelegate makes WorkManagerImpl.getInstance and WorkManager.getInstance return this
        // new instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(Runnable::run), true));
        MainActivity.blacklistDatabase = null;
        MainActivity.fromNotification = false;
        MainActivity.overlayGranted = false;
        MainActivity.preferenceScreen = null;
        MainActivity.listFragment = null;
        BlacklistDatabase.database = null;
        BlacklistDatabase.databaseOpened = false;
        BlacklistDatabase.blockedNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.whiteNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.suspiciousScores = new ConcurrentHashMap<>();
        AnalysisEngine.instance = null;
        VerificationHelper.instance = null;
        DeviceInfo.instance = null;
        BaseFragment.pendingTab = 0;
        BaseFragment.currentTab = 0;
        BaseFragment.currentFragment = new WeakReference<>(null);
        BaseFragment.viewPager = null;
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // "fr" is the default country, and tests that need another one set it after fresh, as the
        // Commercial400 test does with "es".
        shadowOf(tm).setSimCountryIso("fr");
        SharedPreferences.Editor e = PreferencesHelper.get(app).edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Boolean) e.putBoolean((String) keyValues[i], (Boolean) v);
            else e.putInt((String) keyValues[i], (Integer) v);
        }
        // commit, not apply, so the values are stored before the activity is built.
        e.commit();
        return app;
    }

    static ActivityController<MainActivity> start(Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup drives the activity through create, start, postCreate, resume and visible, and
        // idle then runs anything those steps posted.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return PreferencesHelper.get(RuntimeEnvironment.getApplication());
    }

    static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is an AlertDialog that is still showing, so a dismissed
        // dialog reads as none.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** A dialog button tap (AlertDialog hands the click to its handler). */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (work on other threads), at most 5 s. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 500 turns of 10 ms each (5 s), draining the main looper on every turn so that
        // callbacks posted by other threads run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The last check fails the test if the condition never held within the limit.
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }
}
