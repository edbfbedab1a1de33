/*
 * Background job that downloads the spam number list, replaces the local blacklist with it and
 * reports the fetch back to the server. doWork reads fromBackground and calls downloadNumbers,
 * which blocks on a RequestFuture for the reply. Outcomes map to work results: success, retry on
 * a network failure, and failure when applying the list throws. AnalysisEngine.inProgress
 * is static, so a run that finds it set returns early. getForegroundInfo supplies a low-importance
 * ongoing notification for running as foreground work.
 */
package obvovia.brivivan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import app.spamcheck.AbstractDecoder;
import unnamed.AnalysisEngine;
import unnamed.CategoryHelper;
import unnamed.DownloadRequest;
import unnamed.NotificationBuilder;
import unnamed.PreferencesHelper;
import unnamed.RemoteConfig;
import unnamed.BlacklistDatabase;
import unnamed.SpamUpdateTracker;

public class GetCoopNumbersWorker extends Worker {
    public final Context context;

    public GetCoopNumbersWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Reports the fetch to the server with the values of AnalysisEngine.getAndroidId and
     * AnalysisEngine.token. It waits at most 30 seconds for the reply, and any failure, a timeout
     * included, is logged and ignored, so it never turns a successful update into a failure.
     */
    public static void reportLastGetting() {
        try {
            String imei = AnalysisEngine.getAndroidId();
            String serverToken = AnalysisEngine.token;
            String url = AnalysisEngine.baseUrl + "service.setlastgetting3.php?imei=" + imei + "&token=" + serverToken + "&usr=WS_USER_PLACEHOLDER&psw=WS_PASSWORD_PLACEHOLDER";
            RequestFuture<String> responseFuture = RequestFuture.newFuture();
            StringRequest lastGettingRequest = new StringRequest(url, responseFuture, responseFuture);
            lastGettingRequest.setShouldCache(false);
            Boolean showProgress = Boolean.FALSE;
            AnalysisEngine.enqueueRequest(lastGettingRequest, showProgress);

            responseFuture.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.w("webservice", "GetCoopNumbersWorker: setlastgetting failed (non-fatal): " + e);
        }
    }

    public static Result downloadNumbers(Context context, boolean fromBackground) {
        SharedPreferences preferences = PreferencesHelper.getPreferences(context);
        // Ya hay una descarga en curso: se devuelve éxito para no reintentar.
        if (AnalysisEngine.inProgress) {
            Log.v("webservice", "GetCoopNumbersWorker: download already in progress, skipping");
            return Result.success();
        }
        AnalysisEngine.getInstance(null, context);
        // The database is created only when MainActivity.blacklistDatabase is still null, so an
        // existing instance is reused.
        if (MainActivity.blacklistDatabase == null) {
            MainActivity.blacklistDatabase = new BlacklistDatabase(context);
        }
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        boolean useCountryCode = Build.VERSION.SDK_INT >= 31 && remoteConfig.getBoolean("DOWNLOAD_AND_SAVE_SPAM_NUMBERS_WITH_COUNTRY_CODES");
        // As in the service, the configured count minus one is sent, so 5 becomes 4, and country
        // codes need API 31 plus the remote flag.
        long requestsNumberNeeded = remoteConfig.getLong("SPAM_REQUEST_NUMBER_NEEDED") - 1;
        String country = AnalysisEngine.getCountryCode();
        String iPService = remoteConfig.getBoolean("CADENCIA_SPAM_DEL_SERVIDOR") ? "service.getnumbersbycountry5.php" : "service.getnumbersbycountry4.php";
        String imei = AnalysisEngine.getAndroidId();
        String url = AnalysisEngine.baseUrl + iPService + "?country=" + country + "&imei=" + imei + "&isfirstrun=1&returnNumberWithCountryCode=" + (useCountryCode ? 1 : 0) + "&requestsNumberNeeded=" + requestsNumberNeeded + "&usr=WS_USER_PLACEHOLDER&psw=WS_PASSWORD_PLACEHOLDER";
        ReminderHelper.logHeapUsage("antes de pedir la lista (worker)", true);
        RequestFuture<byte[]> responseFuture = RequestFuture.newFuture();
        DownloadRequest downloadRequest = new DownloadRequest(url, responseFuture, responseFuture);
        Log.v("webservice", "GetCoopNumbersWorker: start downloading numbers (background/sync)");
        Boolean showProgress = Boolean.FALSE;
        AnalysisEngine.enqueueRequest(downloadRequest, showProgress);
        byte[] bytes;
        try {
            // Blocks for up to 90 seconds; a timeout, an interruption or an error reply ends the
            // run as retry before any local state is touched.
            bytes = responseFuture.get(90, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e("webservice", "GetCoopNumbersWorker: network error: " + e);
            // Fallo al recibir la lista: se pide reintentar.
            return Result.retry();
        }
        try {
            // The in-progress flag is raised, in memory and in preferences, only for the apply
            // phase. commit writes synchronously, so the stored flag is set before the list is
            // replaced.
            AnalysisEngine.inProgress = Boolean.TRUE;
            preferences.edit().putBoolean("inProgressFlag", true).commit();
            ReminderHelper.replaceCoopList(bytes, context, null);
            ReminderHelper.logHeapUsage("despues de aplicar la lista (worker)", false);
            SharedPreferences.Editor editor = preferences.edit();
            // Once the list is applied, first run is cleared and lastUpdate is stamped in
            // milliseconds. SpamUpdateTracker then records the country, and MainActivity's pending
            // download flag is cleared.
            editor.putBoolean("isfirstrun2", false).commit();
            editor = preferences.edit();
            editor.putLong("lastUpdate", System.currentTimeMillis()).commit();
            SpamUpdateTracker.markUpdated(context, country);
            MainActivity.coopFetchFailed = false;
            if (fromBackground) {
                Context appContext = context.getApplicationContext();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                String eventName = "SET_SPAM_NUMBERS_IN_BACKGROUND";
                firebaseAnalytics.logEvent(eventName, null);
            }
            // The category and suspicious-number refreshes are optional: their failures are logged
            // and do not change the result.
            try {
                CategoryHelper.updateCategories(context);
            } catch (Exception e) {
                Log.v("webservice", "GetCoopNumbersWorker: categorias no actualizadas (no es fatal): " + e);
            }
            try {
                AbstractDecoder.updateSuspiciousNumbers(context);
            } catch (Exception e) {
                Log.v("webservice", "GetCoopNumbersWorker: sospechosos no actualizados (no es fatal): " + e);
            }
            reportLastGetting();
            return Result.success();
        } catch (Exception e) {
            // An error while applying or saving the list returns failure, not retry, so that run
            // is not repeated.
            Log.e("webservice", "GetCoopNumbersWorker: error processing numbers: " + e);
            return Result.failure();
        } finally {
            // Se libera siempre el indicador de descarga en curso.
            AnalysisEngine.inProgress = Boolean.FALSE;
            preferences.edit().putBoolean("inProgressFlag", false).commit();
        }
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // A missing or non-Boolean fromBackground input counts as true.
        Object defaultValue = Boolean.TRUE;
        Object value = inputData.getKeyValueMap().get("fromBackground");
        boolean fromBackground = (Boolean) (value instanceof Boolean ? value : defaultValue);

        return downloadNumbers(context, fromBackground);
    }

    /**
     * WorkManager 2.7 asks a worker for its foreground notice through this call (expedited work
     * below Android 12); it hands over the notice built below.
     */
    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        SettableFuture<ForegroundInfo> future = SettableFuture.create();
        future.set(getForegroundInfo());
        return future;
    }

    public ForegroundInfo getForegroundInfo() {
        String channelId = "spam_worker_channel";
        // The channel is created on every call; creating it again with the same id does not add a
        // second channel.
        NotificationChannel channel = new NotificationChannel(channelId, "Spam DB update", NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        NotificationBuilder notificationBuilder = new NotificationBuilder(context, channelId);
        CharSequence contextTitle = context.getString(R.string.app_name);
        notificationBuilder.setContentTitle(NotificationBuilder.fromText(contextTitle));
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_brivivan);
        int flagOngoingEvent = 2;
        boolean value = true;
        // The notification is marked ongoing through flag 2 before it is built.
        notificationBuilder.setFlag(flagOngoingEvent, value);
        Notification notification = notificationBuilder.build();
        return new ForegroundInfo(103, notification, 0);
    }
}
