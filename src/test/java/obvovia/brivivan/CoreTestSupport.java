package obvovia.brivivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telecom.Call;
import android.telephony.TelephonyManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import app.device.DeviceInfo;
import obvovia.brivivan.reportcall.CallNumberToReport;
import app.verification.VerificationHelper;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;

/**
 * Shared setup for the core (blocking decision) tests. The app keeps its lists, indices and
 * per-call state in static fields, which Robolectric does not reset between tests: fresh() puts
 * them back to their start values and opens the database of the new test's application.
 */
final class CoreTestSupport {

    /**
     * join(5000) waits up to 5 s per thread and returns without error if the thread is still
     * alive. Order matters below: the old connection is closed before its reference is dropped,
     * and getInstance runs last, after the telephony country is set.
     */
    static Application fresh() throws InterruptedException {
        // the app's own threads of an earlier test (screening, index build) finish first
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("bs-")) t.join(5000);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Closes the previous test's connection; getInstance at the end opens one for this
        // application.
        if (BlacklistDatabase.database != null) BlacklistDatabase.database.close();
        MainActivity.blacklistDatabase = null;
        BlacklistDatabase.database = null;
        BlacklistDatabase.databaseOpened = false;
        BlacklistDatabase.blockedNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.whiteNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.contactNames = new ConcurrentHashMap<>();
        BlacklistDatabase.suspiciousScores = new ConcurrentHashMap<>();
        BlacklistDatabase.notSpamNumbers.clear();
        BlacklistDatabase.suspiciousLoaded = false;
        AnalysisEngine.instance = null;
        VerificationHelper.instance = null;
        VerificationHelper.fallbackInstance = null;
        DeviceInfo.instance = null;
        CustomBroadcastReceiver.cachesBuilt = false;
        CustomBroadcastReceiver.indexing = false;
        CustomBroadcastReceiver.whiteCount = -1;
        CustomBroadcastReceiver.blockedCount = -1;
        CustomBroadcastReceiver.suspiciousCount = -1;
        CustomBroadcastReceiver.cachedCountryIso = null;
        CustomBroadcastReceiver.cachedCountryCodeLength = -1;
        CustomBroadcastReceiver.cachedWildcardMinMatch = -1;
        CustomBroadcastReceiver.lastState = -1;
        CustomBroadcastReceiver.lastStateMillis = 0L;
        CustomBroadcastReceiver.callState = 0;
        CustomBroadcastReceiver.blockPending = false;
        CustomBroadcastReceiver.incomingHandled = false;
        CustomBroadcastReceiver.answered = false;
        // spamAlertActive is a Boolean object, so it goes back to FALSE rather than null.
        CustomBroadcastReceiver.spamAlertActive = Boolean.FALSE;
        CustomBroadcastReceiver.lastScreenedNumber = null;
        CustomBroadcastReceiver.lastNotifiedNumber = null;
        CustomBroadcastReceiver.lastComercialLogNumber = null;
        CustomBroadcastReceiver.lastBlockedNumber = null;
        CustomBroadcastReceiver.currentCall = null;
        CustomBroadcastReceiver.overlayView = null;
        CustomBroadcastReceiver.feedbackView = null;
        FirebaseAnalytics.getInstance(app).events.clear();
        // With the instance null, callReports returns an empty list until the app writes a report
        // in this test.
        FirebaseDatabase.instance = null;
        MainActivity.analytics = null;
        MainActivity.whitelistSublist = 0;
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Tests mix numbers with and without +34, Spain's calling code, so both the SIM and the
        // network country are set to "es".
        shadowOf(tm).setSimCountryIso("es");
        shadowOf(tm).setNetworkCountryIso("es");
        BlacklistDatabase.getInstance(app);
        return app;
    }

    /**
     * Takes alternating key and value arguments. A Boolean value goes through putBoolean and any
     * other value is cast to String, so only those two types are accepted. For example, prefs(app,
     * "Comercial400_mode", "alert") stores a string. commit writes synchronously, so the app reads
     * the value at once.
     */
    static void prefs(Context context, Object... keyValues) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = p.edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Boolean) e.putBoolean((String) keyValues[i], (Boolean) v);
            else e.putString((String) keyValues[i], (String) v);
        }
        e.commit();
    }

    /** The PHONE_STATE broadcast Android sends, handed to a new receiver as Android does. */
    static void phoneState(Context context, String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        // A new receiver gets each broadcast, and onReceive runs on the calling thread, so its
        // work is done when phoneState returns.
        new CustomBroadcastReceiver().onReceive(context, intent);
    }

    /** A user block-list entry (BlockedTable, Coop 0) with its block type. */
    static void block(String number, int type) {
        // insertNumber takes the block type first and the number second.
        BlacklistDatabase.insertNumber(type, number);
    }

    /** A community (coop) spam entry, as the list download leaves it. */
    static void coop(String number) {
        ContentValues v = new ContentValues();
        v.put("Numero", number);
        v.put("Nom", "");
        v.put("Type", 1);
        v.put("Coop", 1);
        BlacklistDatabase.database.insert("BlockedTable", null, v);
        // A row inserted straight into BlockedTable is not in the in-memory lists, so
        // reloadNumberList is called before any call is screened.
        BlacklistDatabase.reloadNumberList(0);
    }

    /** LogTable rows as "Numero|Type|Blocked|Reason". */
    static List<String> log() {
        List<String> rows = new ArrayList<>();
        // Ordering by _id gives insertion order. Type and Blocked are read as ints, and a null
        // Reason prints as "null".
        try (Cursor c = BlacklistDatabase.database.rawQuery("SELECT Numero, Type, Blocked, Reason FROM LogTable ORDER BY _id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getInt(1) + "|" + c.getInt(2) + "|" + c.getString(3));
        }
        return rows;
    }

    /** The Call.Details Telecom hands to onScreenCall (its constructor is hidden from the SDK). */
    static Call.Details call(String number, int direction, long creationTime) throws Exception {
        // A null number gives a null handle, which the tests use for a hidden caller.
        Uri handle = number == null ? null : Uri.fromParts("tel", number, null);
        Constructor<?> ctor = null;
        // Picks the public constructor with 21 parameters; the SDK the tests run against must
        // expose one, or ctor stays null.
        for (Constructor<?> c : Call.Details.class.getConstructors()) {
            if (c.getParameterCount() == 21) ctor = c;
        }
        // Only the handle, creation time and direction vary. Every Details carries the state
        // STATE_RINGING and the call id "tc@1".
        return (Call.Details) ctor.newInstance(Call.STATE_RINGING, "tc@1", handle, 1,
                null, 1, null, 0, 0, null, 0L, null, 0, null, new Bundle(), new Bundle(), creationTime, null,
                direction, 0, null);
    }

    /** The call reports written to the (stand-in) Realtime Database, as "number useCase feedback". */
    static List<String> callReports() {
        List<String> out = new ArrayList<>();
        FirebaseDatabase db = FirebaseDatabase.instance;
        if (db == null) return out;
        synchronized (db) {
            for (Map.Entry<String, Object> e : db.values.entrySet()) {
                String[] path = e.getKey().split("/");
                CallNumberToReport r = (CallNumberToReport) e.getValue();
                // The number is the second-to-last path segment; a key "x/612345678/y" yields
                // "612345678".
                out.add(path[path.length - 2] + " " + r.useCase + " " + r.isSpamNumberFeedback);
            }
        }
        return out;
    }

    /** A system content provider (contacts, call log) answering every query with these numbers. */
    public static class Numbers extends ContentProvider {
        /**
         * An instance given no numbers answers every query with an empty cursor.
         */
        String[] numbers = {};

        static void serve(String authority, String... numbers) {
            // Builds the provider, registers it under the authority, and sets the numbers on that
            // same instance.
            Robolectric.buildContentProvider(Numbers.class).create(authority).get().numbers = numbers;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and order are ignored; every query returns all
            // numbers in a single "number" column.
            MatrixCursor c = new MatrixCursor(new String[] {"number"});
            for (String n : numbers) c.addRow(new Object[] {n});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Waits up to 5 s for a condition met on another thread, running the main looper meanwhile. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 5 s measured with nanoTime. The condition is checked first, so one
        // already true returns without idling.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            // Idling the main looper lets posted main-thread work run, while the 10 ms sleep gives
            // background threads time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
