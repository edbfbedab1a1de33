/*
 * Reads the device call log to find numbers that the blacklist database flags as Coop, counts how
 * often each appears, and posts the outcome to the UI thread for OnboardingValueRunnable. Before
 * that, it checks whether BlockedTable holds any Coop row and, if none, logs an onboarding event
 * bucketed by the seconds since the activity started. The scan covers at most 200 calls, newest
 * first, normalises each number, and looks up category and source once per normalised key. The
 * handler, callback, running flag and the two booleans are not used here and are only passed on
 * with the result.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.CallLog;
import android.util.Log;

import androidx.room.y_2;

import com.google.android.gms.internal.ads.ub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.OnboardingActivity;
import unnamed.BlacklistDatabase;
import unnamed.ForensicCategory;

public final class CallLogLoader implements Runnable {

    public final OnboardingActivity activity;
    public final Handler handler;
    public final y_2 callback;
    public final AtomicBoolean running;
    public final boolean firstRun;
    public final boolean silent;

    public CallLogLoader(OnboardingActivity activity, Handler handler, y_2 callback,
                  AtomicBoolean running, boolean firstRun, boolean silent) {
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
        this.running = running;
        this.firstRun = firstRun;
        this.silent = silent;
    }

    @Override
    public final void run() {
        // Report how long the user waited if no spam numbers are stored yet
        try {
            boolean listReady;
            Cursor cursor = null;
            try {
                SQLiteDatabase database = BlacklistDatabase.database;
                if (database == null) {
                    listReady = false;
                } else {
                    // Coop is matched as integer 1, text '1' or 'true' in any case, so a row
                    // counts whichever of those forms it was stored in; LIMIT 1 turns this into an
                    // existence check.
                    cursor = database.rawQuery("SELECT 1 FROM BlockedTable WHERE (Coop = 1 OR Coop = '1' OR LOWER(Coop) = 'true') LIMIT 1",
                            null);
                    listReady = cursor != null && cursor.moveToFirst();
                }
            } catch (Exception e) {
                // A failing query counts as ready, so no not-ready event is logged when the check
                // itself cannot run, while a null database counts as not ready.
                listReady = true;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {}
                }
            }
            if (!listReady) {
                // Elapsed time is clamped at 0 and truncated to whole seconds: 47,900 ms gives 47,
                // which is TARDE; 15 to 45 give MEDIO and anything under 15 gives PRONTO.
                long seconds = Math.max(0L, (SystemClock.elapsedRealtime() - activity.startedAtMs) / 1000L);
                String bucket = seconds < 15L ? "PRONTO" : seconds <= 45L ? "MEDIO" : "TARDE";
                Bundle bundle = new Bundle();
                bundle.putLong("segundos", seconds);
                activity.logEvent(bundle, "ONB_VALUE_LIST_NOT_READY_".concat(bucket));
            }
        } catch (Exception ignored) {}

        Context context = activity.getApplicationContext();
        ArrayList<CallLogEntry> entries = new ArrayList<>();
        ub result;
        // Without a context or the permission, the result is an empty list with the flag false.
        if (context != null && context.checkSelfPermission("android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED) {
            try {
                // Called only for its effect before the lookups below; a failure is ignored, and
                // the lookups then fail inside their own catches.
                BlacklistDatabase.getInstance(context);
            } catch (Exception ignored) {}
            // Insertion-ordered set of normalised keys; together with the first-occurrence check
            // below, each key is looked up at most once.
            Set<String> seenNumbers = new LinkedHashSet<>();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(CallLog.Calls.CONTENT_URI, new String[]{"number"}, null, null, "date DESC");
                if (cursor == null) {
                    result = new ub(entries, false);
                } else {
                    HashMap<String, Integer> callCounts = new HashMap<>();
                    ArrayList<String[]> matches = new ArrayList<>();
                    int read = 0;
                    // Only the 200 most recent calls are scanned
                    while (cursor.moveToNext()) {
                        read++;
                        // read is incremented before the check, so rows 1 to 200 are processed and
                        // the 201st stops the loop; blank numbers still use up a slot.
                        if (read > 200) {
                            break;
                        }
                        String raw = cursor.getString(0);
                        if (raw == null || raw.trim().isEmpty()) {
                            continue;
                        }
                        String number = raw.trim();
                        // Counting and de-duplication use the normalised key, while the lookups
                        // and the listed entry use the trimmed text of the key's first occurrence.
                        String key = BlacklistDatabase.normalizePhoneNumber(number);
                        Integer count = callCounts.get(key);
                        callCounts.put(key, count == null ? 1 : count.intValue() + 1);
                        // A null count means this is the key's first occurrence in the scan; later
                        // occurrences only raise its count.
                        if (count == null && seenNumbers.add(key)) {
                            boolean known;
                            try {
                                // A null MainActivity.blacklistDatabase or a throwing lookup both
                                // treat the number as not flagged.
                                known = MainActivity.blacklistDatabase != null
                                        && BlacklistDatabase.isNumberCoop(context, number);
                            } catch (Exception e) {
                                known = false;
                            }
                            if (known) {
                                ForensicCategory entry;
                                try {
                                    entry = BlacklistDatabase.getForensicCategory(context, number);
                                } catch (Exception e) {
                                    entry = null;
                                }
                                // If the entry lookup fails, the number is still listed with a
                                // null category and source.
                                matches.add(new String[]{key, number, entry == null ? null : entry.category,
                                        entry == null ? null : entry.source});
                            }
                        }
                    }
                    // Counts are read only after the whole scan, so each entry carries its final
                    // total: a flagged number seen three times yields count 3 even though it
                    // matched on its first row.
                    int size = matches.size();
                    for (int index = 0; index < size; index++) {
                        String[] match = matches.get(index);
                        Integer count = callCounts.get(match[0]);
                        entries.add(new CallLogEntry(count == null ? 1 : count.intValue(), match[1], match[2], match[3]));
                    }
                    // true marks that the log was read, even when nothing matched; the false
                    // results cover a missing context, permission or cursor and a read error.
                    result = new ub(entries, true);
                }
            } catch (Exception e) {
                Log.w("ValorPrimeraSesion", "no se ha podido leer el registro", e);
                result = new ub(entries, false);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {}
                }
            }
        } else {
            result = new ub(entries, false);
        }
        // Every path reaches this post, including the empty false ones, so the UI side always gets
        // a result.
        activity.runOnUiThread(new OnboardingValueRunnable(activity, handler, callback, running, result, firstRun, silent));
    }
}
