package obvovia.brivivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.device.DeviceInfo;
import app.verification.VerificationHelper;
import server.WebServiceStandIn;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;

/**
 * Shared setup of the data-area tests (database, workers, receivers, push). The app keeps its
 * database handle, caches and web-client state in static fields that Robolectric does not reset
 * between tests: fresh() puts them back, as a new process would have them, and gives WorkManager a
 * fresh in-memory store whose workers are queued but never run (a test runs a worker itself).
 */
public final class DataTestSupport {
    private static TimeZone savedZone;

    private DataTestSupport() {
    }

    public static Application fresh() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        if (BlacklistDatabase.database != null) BlacklistDatabase.database.close();
        if (WorkManagerImpl.getInstance() != null) WorkManagerImpl.getInstance().getWorkDatabase().close();
        MainActivity.blacklistDatabase = null;
        MainActivity.remoteConfig = null;
        MainActivity.coopFetchFailed = false;
        MainActivity.analytics = FirebaseAnalytics.getInstance(app);
        BlacklistDatabase.database = null;
        BlacklistDatabase.databaseOpened = false;
        BlacklistDatabase.prefs = null;
        BlacklistDatabase.blockedNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.whiteNumbers = new ConcurrentHashMap<>();
        BlacklistDatabase.suspiciousScores = new ConcurrentHashMap<>();
        BlacklistDatabase.forensicCategories = new ConcurrentHashMap<>();
        BlacklistDatabase.notSpamNumbers.clear();
        BlacklistDatabase.suspiciousLoaded = false;
        BlacklistDatabase.forensicLoaded = false;
        BlacklistDatabase.suggestedCount.set(0);
        CustomBroadcastReceiver.cachesBuilt = false;
        CustomBroadcastReceiver.whiteCount = -1;
        CustomBroadcastReceiver.blockedCount = -1;
        CustomBroadcastReceiver.suspiciousCount = -1;
        VerificationHelper.instance = null;
        VerificationHelper.fallbackInstance = null;
        DeviceInfo.instance = null;
        DeviceInfo.countryCode = null;
        if (AnalysisEngine.dataHelper != null) AnalysisEngine.dataHelper.stop();
        AnalysisEngine.instance = null;
        AnalysisEngine.activity = null;
        AnalysisEngine.fragment = null;
        AnalysisEngine.adRequester = null;
        AnalysisEngine.inProgress = false;
        AnalysisEngine.countryCode = "";
        AnalysisEngine.androidId = "";
        AnalysisEngine.token = "";
        AnalysisEngine.requestTask = null;
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("es");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        offline();
        Configuration config = new Configuration.Builder().setExecutor(r -> { }).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(Runnable::run), true));
        return app;
    }

    /**
     * Points the web client at a closed loopback port (a stopped stand-in), so that a request made
     * with no stand-in running fails at once and never leaves the machine.
     */
    public static void offline() throws IOException {
        WebServiceStandIn dead = WebServiceStandIn.start();
        String url = dead.url();
        dead.stop();
        AnalysisEngine.baseUrl = url;
    }

    /** A worker built as WorkManager builds it (WorkerParameters' 2.7 constructor). */
    public static <W extends ListenableWorker> W worker(Class<W> type, Data input) throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return type.getConstructor(Context.class, WorkerParameters.class).newInstance(RuntimeEnvironment.getApplication(), params);
    }

    /**
     * Runs doWork on a background thread, as WorkManager does: Volley answers on the main looper,
     * which this thread keeps running until the worker is done.
     */
    public static ListenableWorker.Result run(androidx.work.Worker worker) throws Exception {
        FutureTask<ListenableWorker.Result> task = new FutureTask<>(worker::doWork);
        new Thread(task, "test-worker").start();
        await(task::isDone);
        return task.get();
    }

    /** Waits up to 10 s for a condition met on another thread, running the main looper meanwhile. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Simple names of the workers queued under a unique name (or a worker class name). */
    public static List<String> work(String name) throws Exception {
        List<String> out = new ArrayList<>();
        WorkManager wm = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        for (WorkInfo info : (name.contains(".") ? wm.getWorkInfosByTag(name) : wm.getWorkInfosForUniqueWork(name)).get()) {
            for (String tag : info.getTags()) {
                if (tag.startsWith("obvovia.")) out.add(tag.substring(tag.lastIndexOf('.') + 1));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** Alarms set with AlarmManager, as "action@triggerTime", in the order they were set. */
    public static List<String> alarms() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> out = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            out.add(shadowOf(alarm.operation).getSavedIntent().getAction() + "@" + alarm.getTriggerAtMs());
        }
        return out;
    }

    /** Rows of a query, each as its columns joined with '|'. */
    public static List<String> rows(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = BlacklistDatabase.database.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) b.append(i == 0 ? "" : "|").append(c.getString(i));
                out.add(b.toString());
            }
        }
        return out;
    }

    /** Puts the local clock inside (or outside) the reminders' 10:00-20:00 window; undone by restoreZone. */
    public static void localHour(int hour) {
        if (savedZone == null) savedZone = TimeZone.getDefault();
        // The framework's clock (android.text.format.Time) is Robolectric's: set it to the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        int offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
        // tzdata names: Etc/GMT-5 is five hours ahead of UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
    }

    public static void restoreZone() {
        if (savedZone != null) TimeZone.setDefault(savedZone);
        savedZone = null;
    }
}
