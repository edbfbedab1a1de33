/*
 * The configuration problems that stop blocking or alerts from working (AvisosDeConfiguracion):
 * which ones are present now, their analytics, and a notification about the first one not
 * notified in the last seven days (the daily problems watch).
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import obvovia.brivivan.AvisosDeConfiguracion;
import obvovia.brivivan.BSCallScreeningService;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.ReminderHelper;

public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /**
     * Problems present now, most important first. The call log problem hides the blocking ones,
     * so at most one of SIN_REGISTRO_LLAMADAS, SIN_ROL_FILTRADO and SIN_PERMISO_PARA_COLGAR is
     * listed.
     */
    public static ArrayList getAvisos(Context context) {
        ArrayList avisos = new ArrayList(4);
        if (context == null) {
            return avisos;
        }
        try {
            SharedPreferences prefs = PreferencesHelper.getPreferences(context);
            boolean filtering = prefs.getBoolean("Activat_blacklist", false) || prefs.getBoolean("Origen_desconegut", false)
                    || prefs.getBoolean("No_contacte", false) || prefs.getBoolean("Activate_COOP", false);
            boolean spamAlert = prefs.getBoolean("ShowSPAMAlert", false);
            int sdk = Build.VERSION.SDK_INT;
            if (PermissionUtils.checkSelfPermission(context, "android.permission.READ_CALL_LOG") != 0) {
                avisos.add(AvisosDeConfiguracion.Aviso.SIN_REGISTRO_LLAMADAS);
            } else if (filtering && sdk >= 29 && !BSCallScreeningService.isScreeningRoleHeld(context)) {
                avisos.add(AvisosDeConfiguracion.Aviso.SIN_ROL_FILTRADO);
            } else if (filtering && sdk >= 26 && sdk < 29
                    && PermissionUtils.checkSelfPermission(context, "android.permission.ANSWER_PHONE_CALLS") != 0) {
                avisos.add(AvisosDeConfiguracion.Aviso.SIN_PERMISO_PARA_COLGAR);
            }
            if (spamAlert && !NotificationManagerCompat.from(context).areNotificationsEnabled()
                    && !Settings.canDrawOverlays(context)) {
                avisos.add(AvisosDeConfiguracion.Aviso.SIN_AVISOS_VISIBLES);
            }
            if ((filtering || spamAlert) && sdk >= 28) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null && am.isBackgroundRestricted()) {
                    avisos.add(AvisosDeConfiguracion.Aviso.BATERIA_RESTRINGIDA);
                }
            }
        } catch (Throwable t) {
            Log.w("AvisosDeProblemas", "no se pudo leer el estado: " + t);
        }
        return avisos;
    }

    /**
     * Posts one notification for the first present problem not notified in the last seven days,
     * inside the 10-20 h window and only when notifications are allowed.
     */
    public static void checkAndNotify(Context context) {
        if (context == null || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        ArrayList avisos = getAvisos(context);
        if (avisos.isEmpty() || !ReminderHelper.isBusinessHours()) {
            return;
        }
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences(PreferencesHelper.getPreferencesName(context), 0);
        for (Object o : avisos) {
            AvisosDeConfiguracion.Aviso aviso = (AvisosDeConfiguracion.Aviso) o;
            if (now - prefs.getLong("ultimoAvisoProblema_" + aviso.clave, 0L) < 604800000L) {
                continue;
            }
            try {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm == null) {
                    return;
                }
                if (nm.getNotificationChannel("main_functionality_channel") == null) {
                    NotificationChannel channel = new NotificationChannel("main_functionality_channel",
                            context.getString(R.string.app_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(context.getString(R.string.main_functionality_channel_description));
                    nm.createNotificationChannel(channel);
                }
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("config_issue", aviso.clave);
                PendingIntent pi = PendingIntent.getActivity(context, 7311, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                CharSequence summary = context.getString(CarruselDeAvisosPreference.getBannerSummary(aviso));
                NotificationBuilder builder = new NotificationBuilder(context, "main_functionality_channel");
                builder.setSmallIcon(R.drawable.ic_stat_notify_brivivan);
                builder.setContentTitle(context.getString(aviso == AvisosDeConfiguracion.Aviso.SIN_AVISOS_VISIBLES
                        ? R.string.AlertsBlockedBannerTitle : R.string.CallScreeningRoleBannerTitle));
                builder.setContentText(summary);
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(summary));
                builder.setAutoCancel(true);
                builder.setContentIntent(pi);
                nm.notify(7311, builder.build());
            } catch (Throwable t) {
                Log.w("AvisosDeProblemas", "no se pudo avisar del problema: " + t);
                return;
            }
            // Recorded only after the post, so a failed post is tried again on the next run.
            prefs.edit().putLong("ultimoAvisoProblema_" + aviso.clave, now).apply();
            logEvent(context, "CONFIG_ISSUE_PUSH_SENT", aviso);
            return;
        }
    }

    /** Analytics event with the problem's key; never throws. */
    public static void logEvent(Context context, String event, AvisosDeConfiguracion.Aviso aviso) {
        try {
            if (context == null || aviso == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("issue", aviso.clave);
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        } catch (Throwable t) {
            EmptyProvider.report("AvisosDeProblemas/" + event, t);
        }
    }

    public static void logIssue(Context context, String event, AvisosDeConfiguracion.Aviso aviso) {
        logEvent(context, event, aviso);
    }

    /**
     * Banner analytics: shown true logs the shown event, false the tapped one. Only the blocking
     * (call log, end call, screening role) and battery problems have banner events.
     */
    public static void setIssueShown(Context context, AvisosDeConfiguracion.Aviso aviso, boolean shown) {
        if (context == null || aviso == null) {
            return;
        }
        String event;
        switch (aviso) {
            case SIN_REGISTRO_LLAMADAS:
            case SIN_PERMISO_PARA_COLGAR:
            case SIN_ROL_FILTRADO:
                event = shown ? "ROLE_BANNER_SHOWN" : "ROLE_BANNER_TAPPED";
                break;
            case BATERIA_RESTRINGIDA:
                event = shown ? "BATTERY_RESTRICTED_BANNER_SHOWN" : "BATTERY_RESTRICTED_BANNER_TAPPED";
                break;
            default:
                return;
        }
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, null);
        } catch (Throwable t) {
            EmptyProvider.report("AvisosDeProblemas/" + event, t);
        }
    }

    public static void updateIssue(Context context, AvisosDeConfiguracion.Aviso aviso, boolean shown) {
        setIssueShown(context, aviso, shown);
    }
}
