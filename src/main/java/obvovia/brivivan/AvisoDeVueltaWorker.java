/*
 * Decides whether to show the one-time day-one notification, picks its text and target tab from
 * the protection state, and shows it. tryShowAdvice runs a fixed series of checks, each recording
 * its reason through logD1Result; being out of hours reschedules instead of calling
 * claimRenewalSlot. showNotification is also used by the four-hour and weekly workers. It ensures
 * the channel exists, builds a PendingIntent to MainActivity carrying the type and tab, posts
 * under one fixed id and logs PUSH_SHOWN.
 */
package obvovia.brivivan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.LogUtils;
import unnamed.ReminderSpec;
import unnamed.NotificationBuilder;

/**
 * Aviso de vuelta del primer día: según el estado, invita a completar la
 * configuración, cuenta las llamadas bloqueadas o confirma la protección.
 * Se muestra una sola vez.
 */
public class AvisoDeVueltaWorker extends Worker {

    /**
     * @param ctx context of app
     * @param params parameter of worker
     */
    public AvisoDeVueltaWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public final Result doWork() {
        tryShowAdvice(this.getApplicationContext(), "work"); // WORKERS always return success
        return Result.success();
    }

    /**
     * Intento del aviso de vuelta.
     * @param ctx app-context: notificador.
     * @param origen de qué despertador viene el intento. Va a la telemetría.
     */
    public static void tryShowAdvice(final Context ctx, String origen) {
        Bundle evt = new Bundle(); // telemetría
        evt.putString("source", origen);
        ReminderHelper.logAnalyticsEvent(ctx, "PUSH_D1_ATTEMPT", evt);
        try {
            ReminderSpec tipus = ReminderHelper.d1Reminder;
            // Checked first, so a repeat attempt returns already before claimRenewalSlot is
            // called.
            if (ReminderHelper.isScheduled(ctx, tipus)) { //  ya había aviso
                ReminderHelper.logD1Result(ctx, origen, "already"); // telemetría
                return;
            }
            if (!ReminderHelper.isFlagEnabled("D1_PUSH_ENABLED")) {
                Log.d("AvisoDeVuelta", "apagado por Remote Config");
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.logD1Result(ctx, origen, "off"); // telemetría
                return;
            }
            // Unlike the flag-off path, this skip also logs a PUSH_SCHEDULED event with type d1
            // and skipped no_permission, in addition to the logD1Result entry.
            if (!ReminderHelper.notificationsEnabled(ctx)) {
                Bundle skip = new Bundle();
                skip.putString("type", "d1");
                skip.putString("skipped", "no_permission");
                ReminderHelper.logAnalyticsEvent(ctx, "PUSH_SCHEDULED", skip);
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.logD1Result(ctx, origen, "no_permission"); // telemetría
                return;
            }
            if (!ReminderHelper.isBusinessHours()) {
                // Reschedules this worker under aviso_dia_1 without calling claimRenewalSlot, so
                // the later run goes through every check again.
                ReminderHelper.rescheduleOutOfBand(ctx, AvisoDeVueltaWorker.class, "aviso_dia_1");
                ReminderHelper.logD1Result(ctx, origen, "out_of_band"); // telemetría
                return;
            }
            if (ReminderHelper.openedToday(ctx)) {
                Bundle skip = new Bundle();
                skip.putString("type", "d1");
                skip.putString("skipped", "opened_today");
                ReminderHelper.logAnalyticsEvent(ctx, "PUSH_SCHEDULED", skip);
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.logD1Result(ctx, origen, "opened_today"); // telemetría
                return;
            }
            // Texto y pestaña según el estado de la protección.
            String tipus2;
            String título;
            String cuerpo;
            int tab;
            // Three outcomes: without call screening the notice is d1_incomplete on tab 0. With
            // screening and at least one block in 24 hours it is d1_blocked on tab 4. With
            // screening and zero blocks it is d1_protected on tab 1.
            if (!ReminderHelper.canQueryDatabase(ctx)) {
                tipus2 = "d1_incomplete";
                título = ctx.getString(R.string.push_d1_incomplete_title);
                cuerpo = ctx.getString(R.string.push_d1_incomplete_body);
                tab = 0;
            } else {
                int blocked = ReminderHelper.countLoggedCallsInLastHours(ctx, 24);
                if (blocked > 0) {
                    // blocked is both the plural selector and the format argument; for example 3
                    // selects the plural form for 3 and inserts 3 into the title.
                    título = ctx.getResources().getQuantityString(
                            R.plurals.push_d1_blocked_title, blocked, blocked);
                    cuerpo = ctx.getString(R.string.push_d1_blocked_body);
                    tab = 4;
                    tipus2 = "d1_blocked";
                } else {
                    tipus2 = "d1_protected";
                    título = ctx.getString(R.string.push_d1_protected_title);
                    cuerpo = ctx.getString(R.string.push_d1_protected_body);
                    tab = 1;
                }
            }
            // Runs after the text is chosen, so a failing resource lookup reaches the outer catch
            // before claimRenewalSlot is called; false here reports already.
            if (!ReminderHelper.claimRenewalSlot(ctx, tipus)) {
                ReminderHelper.logD1Result(ctx, origen, "already"); // telemetría
                return;
            }
            boolean enviat = false;
            try {
                showNotification(ctx, tipus2, título, cuerpo, tab);
                enviat = true;
            } finally {
                // If showNotification throws, avisoD1EntregadoMs is set to zero synchronously
                // under ReminderHelper.GATE_LOCK. A failure of that reset is swallowed, so the original
                // throwable still goes to the error path.
                if (!enviat)
                    synchronized (ReminderHelper.GATE_LOCK) { //   la entrega era incierta
                        try {
                            PreferenceManager.getDefaultSharedPreferences(ctx).
                                    edit().putLong("avisoD1EntregadoMs", 0L).commit();
                        } catch (Throwable ignored) {
                        }
                    }
            }
            ReminderHelper.logD1Result(ctx, origen, "shown"); // telemetría
        } catch (Throwable fail) {
            LogUtils.logFailure("fallo al mostrar el aviso: ", "AvisoDeVuelta", fail);
            // Every throwable after the attempt event, including one from showNotification, is
            // reported as error through this single logD1Result call.
            ReminderHelper.logD1Result(ctx, origen, "error"); // telemetría
        }
    }

    /**
     * Muestra el aviso en el canal principal, creándolo si hace falta, y
     * abre MainActivity en la pestaña indicada al pulsarlo.
     */
    public static void showNotification(final Context ctx,
            String tipus, String título, String cuerpo, int tab)
    {
        // Channel setup is best effort: a missing manager or any failure is swallowed, and the
        // notification is still built and posted.
        try {
            NotificationManager mgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null && mgr.getNotificationChannel("main_functionality_channel") == null) {
                String chName = ctx.getString(R.string.app_notification_channel_name);
                NotificationChannel ch = new NotificationChannel(
                        "main_functionality_channel",
                        chName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                ch.setDescription(ctx.getString(R.string.main_functionality_channel_description));
                mgr.createNotificationChannel(ch);
            }
        } catch (Throwable ignored) {
        }

        Intent intent = new Intent(ctx, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("aviso_de_vuelta_tipo", tipus);
        intent.putExtra("aviso_de_vuelta_pestana", tab);
        // Using tipus.hashCode as the request code keeps a separate PendingIntent for each type,
        // and FLAG_UPDATE_CURRENT refreshes the extras when the same type is shown again.
        // FLAG_IMMUTABLE stops the intent from being changed when it is sent.
        PendingIntent pi = PendingIntent.getActivity(
                ctx, tipus.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder b = new NotificationBuilder(ctx, "main_functionality_channel");
        b.setSmallIcon(R.drawable.ic_notification);
        b.setContentTitle(NotificationBuilder.fromText(título));
        b.setContentText(NotificationBuilder.fromText(cuerpo));
        NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
        s.bigText(NotificationBuilder.fromText(cuerpo));
        b.setStyle(s);
        b.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        b.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        b.setContentIntent(pi);

        Notification n = b.build();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every aviso uses id 9100, so a new one replaces any aviso still showing instead of
        // stacking.
        if (nm != null)
            nm.notify(9100, n);
        Bundle ev = new Bundle();
        ev.putString("type", tipus);
        ReminderHelper.logAnalyticsEvent(ctx, "PUSH_SHOWN", ev); // telemetría
    }
}
