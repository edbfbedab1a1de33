/*
 * Handles incoming push messages and refreshed tokens. An UpdateSpamNeeded data push, when the
 * cooperative or SPAM list setting is on, is judged by two ages: time since the list was last
 * updated and time since the periodic job last ran. Each counts as stale once it passes twice the
 * sync interval in hours. If either is stale, one expedited GetCoopNumbersWorker run is queued
 * under a unique name. A notification opening MainActivity appears only when the periodic job
 * itself is stale and the user enabled the push toggle. A new token is stored on AnalysisEngine
 * and sent for registration.
 */
package obvovia.brivivan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OutOfQuotaPolicy;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Preconditions;
import unnamed.AnalysisEngine;
import unnamed.OneTimeWorkRequestBuilder;
import androidx.work.OneTimeWorkRequest;
import unnamed.Pool;
import unnamed.PreferencesHelper;
import unnamed.Data;
import unnamed.Checks;
import unnamed.NotificationSender;
import unnamed.NotificationBuilder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMsg", "From: " + remoteMessage.getFrom());
        Log.d("FirebaseMsg", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null) {
            // The data payload is only logged here. Its fields are read below.
            Log.d("FirebaseMsg", "Message Notification Data: " + remoteMessage.getData());

            Map<String, String> data = remoteMessage.getData();

            // PUSH TIPO "ACTUALIZACIÓN DE SPAMMERS NECESARIA".
            // Una push sin `pushNotifType: "UpdateSpamNeeded"` en el data payload se ignora
            // y NO se actualiza nada.
            if ("UpdateSpamNeeded".equals(data.get("pushNotifType"))) {

                // Con ambos interruptores ("Usar listas Cooperativas" y "Usar listas de SPAM")
                // apagados no se actualiza nada ni se avisa al usuario.
                SharedPreferences doJob = PreferencesHelper.getPreferences(getApplicationContext());
                // All three settings default to false, so a push arriving before the user saves
                // any setting changes nothing.
                boolean coopOn = doJob.getBoolean("Activate_COOP", false);
                boolean spamOn = doJob.getBoolean("ShowSPAMAlert", false);
                // Read before the branch because the notification decision after the branch still
                // needs it.
                boolean pushToggleOn = doJob.getBoolean("Push_notification_update_SPAM", false);
                // Stays false if both list toggles are off or the check below throws, and in
                // either case no notification can be shown.
                boolean periodicStale = false;

                // Con al menos uno de los interruptores encendido, seguimos.
                if (coopOn || spamOn) {

                    // La lista está caducada si lleva más de 2 ciclos de sync sin actualizarse.
                    Context ctx = getApplicationContext();
                    long lastUpdate = PreferenceManager.getDefaultSharedPreferences(ctx).getLong("lastUpdate", 0);
                    long syncHours = Preconditions.getSyncIntervalHours(ctx);
                    boolean neverUpdated = lastUpdate <= 0;
                    // Hours are truncated by integer division. With a 12-hour sync interval, an
                    // update 24h50m ago gives 24, which is not over 24, so the list is fresh; 25
                    // hours gives stale. A lastUpdate of 0 or less means never updated, and
                    // Long.MAX_VALUE makes it stale.
                    long ageHours = neverUpdated ? Long.MAX_VALUE : (System.currentTimeMillis() - lastUpdate) / (60 * 60 * 1000);
                    boolean listStale = ageHours > 2 * syncHours;

                    // ¿El trabajo periódico en 2º plano sigue vivo? Si aún no ha corrido nunca,
                    // se juzga por la antigüedad de la lista.
                    Context periodicContext = getApplicationContext();
                    try {
                        long lastPeriodicRun = PreferenceManager.getDefaultSharedPreferences(periodicContext)
                                .getLong("lastPeriodicRun", 0);
                        // With no periodic run recorded, the same list-age test is used, so
                        // periodicStale then equals listStale.
                        if (lastPeriodicRun <= 0) {
                            long lastListUpdate = PreferenceManager.getDefaultSharedPreferences(periodicContext)
                                    .getLong("lastUpdate", 0);
                            long listAgeHours = lastListUpdate > 0
                                    ? (System.currentTimeMillis() - lastListUpdate) / (60 * 60 * 1000)
                                    : Long.MAX_VALUE;
                            periodicStale = listAgeHours > 2 * Preconditions.getSyncIntervalHours(periodicContext);
                        } else {
                            // Same truncated-hours test, applied to the last periodic run time.
                            periodicStale = (System.currentTimeMillis() - lastPeriodicRun) / (60 * 60 * 1000)
                                    > 2 * Preconditions.getSyncIntervalHours(periodicContext);
                        }
                    } catch (Exception e) {
                        // no pudimos comprobarlo: no inventamos un aviso informativo
                    }

                    // Both ages fresh means no work is queued and no notification is shown.
                    if (!listStale && !periodicStale) {
                        Log.d("FirebaseMsg", "push ignorada: la lista está al día y el trabajo periódico vivo");
                        return;
                    }

                    // Cleared before queueing, and it stays cleared even if queueing then fails.
                    Preconditions.setSyncFlag(getApplicationContext(), false);

                    try {
                        Map<String, Object> inputData = new LinkedHashMap<>();
                        inputData.put("fromBackground", Boolean.TRUE);
                        Data workInput = new Data(inputData);
                        // Anything thrown while building or queueing the request is caught as
                        // Throwable and only logged. Execution still continues to the notification
                        // step.
                        Checks.validate(workInput);

                        OneTimeWorkRequestBuilder builder = new OneTimeWorkRequestBuilder(GetCoopNumbersWorker.class);
                        // The worker receives fromBackground set to true as its only input.
                        builder.setInputData(new androidx.work.Data(workInput.values));
                        // Trabajo urgente; sin cuota disponible corre como trabajo normal.
                        OutOfQuotaPolicy policy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
                        builder.setExpedited(policy);
                        OneTimeWorkRequest workNow = builder.build();
                        // KEEP: si ya hay un trabajo "SpamPushUpdate" pendiente, esta push no lo sustituye.
                        Pool.getInstance(getApplicationContext()).enqueueUniqueWork(
                                "SpamPushUpdate",
                                ExistingWorkPolicy.KEEP,
                                workNow);
                    } catch (Throwable t) {
                        Log.e("FirebaseMsg", "Failed to enqueue background SPAM update: " + t);
                    }

                    // Si el trabajo periódico sigue vivo, la actualización es silenciosa.
                    if (!periodicStale) {
                        Log.d("FirebaseMsg", "push: actualización silenciosa, sin molestar al usuario");
                        return;
                    }
                    // Falls through to the notification step, which still needs the push toggle.
                    Log.d("FirebaseMsg", "push: el trabajo periódico lleva días sin correr, se avisa al usuario");
                }

                // Solo se notifica si el trabajo periódico ha dejado de correr y el usuario tiene
                // activada la notificación (Push_notification_update_SPAM).
                boolean notifyAllowed = periodicStale && pushToggleOn;

                // Clave de texto localizable; si no se reconoce se usa el texto por defecto.
                String titleLocKey = data.get("titleLocKey");
                // Only the exact key PushNotificationBody1 swaps in the other string. A null or
                // any other key gives the default title.
                String title1 = "PushNotificationBody1".equals(titleLocKey) ? getString(R.string.PushNotificationBody1) : getString(R.string.PushNotificationTitle1);

                String bodyLocKey = data.get("bodyLocKey");
                // The body mirrors the title rule: only PushNotificationTitle1 swaps strings, and
                // a missing key keeps the default body.
                String body1 = "PushNotificationTitle1".equals(bodyLocKey) ? getString(R.string.PushNotificationTitle1) : getString(R.string.PushNotificationBody1);

                // Title and body are resolved and logged even when no notification follows.
                Log.d("FirebaseMsg", "Resolved title: " + title1 + ", body: " + body1);

                // The only path that shows anything to the user.
                if (notifyAllowed) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Request code 0 with an identical intent reuses one PendingIntent.
                    // FLAG_IMMUTABLE keeps the intent from being changed by the notification
                    // system.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_IMMUTABLE);

                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    NotificationBuilder notificationBuilder = new NotificationBuilder(this, "fcm_default_channel");
                    notificationBuilder.setContentTitle(NotificationBuilder.limitText(title1));
                    notificationBuilder.setContentText(NotificationBuilder.limitText(body1));
                    // Auto-cancel removes the notification once the user taps it.
                    notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                    notificationBuilder.setSound(defaultSoundUri);
                    notificationBuilder.setContentIntent(pendingIntent);

                    notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_brivivan);

                    NotificationSender.configure(this, notificationBuilder);

                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // The channel is created on every notify. Creating an existing channel id
                    // leaves it unchanged, so user changes to its settings survive.
                    notificationManager.createNotificationChannel(new NotificationChannel("fcm_default_channel",
                            "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));

                    // The fixed id 0 means a later push replaces the earlier notification instead
                    // of adding another.
                    notificationManager.notify(0, notificationBuilder.build());
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("FirebaseMsg", "Refreshed token received");
         // A failed registration is only logged and not retried here, and the token may already be
         // stored on AnalysisEngine.
         try {
             AnalysisEngine.getInstance(null, getApplicationContext());
             AnalysisEngine.token = token;
             AnalysisEngine.sendDeviceUpdate(false);
        } catch (Exception e) {
            Log.e("FirebaseMsg", "sendRegistrationToServer failed: " + e);
        }
    }
}
