/*
 * The configuration problems that stop blocking or alerts from working (AvisosDeConfiguracion):
 * which ones are present now, their analytics, and a notification about the first one not
 * notified in the last seven days (the daily problems watch).
 */
package unnamed

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import compat.PermissionHelper
import obvovia.brivivan.AvisosDeConfiguracion.Aviso
import obvovia.brivivan.BSCallScreeningService
import obvovia.brivivan.CarruselDeAvisosPreference
import obvovia.brivivan.CustomBroadcastReceiver
import obvovia.brivivan.MainActivity
import obvovia.brivivan.R
import obvovia.brivivan.ReminderHelper

/**
 * checkAndNotify takes its list from getAvisos and records each push through logEvent, which uses
 * MainActivity.analytics; setIssueShown logs through CustomBroadcastReceiver.logBlockAnalytics
 * instead.
 */
object AnalyticsLogger {
    // What getAvisos reads before choosing the problems; all false when nothing could be read.
    private class IssueState {
        /**
         * Set when any one of the four blocking preferences Activat_blacklist, Origen_desconegut,
         * No_contacte or Activate_COOP is on; it gates both the screening-role issue and the
         * battery issue.
         */
        var filteringEnabled: Boolean = false
        var spamAlertEnabled: Boolean = false
        var callLogMissing: Boolean = false
        var screeningRoleMissing: Boolean = false
        var backgroundRestricted: Boolean = false
        var notificationsDisabled: Boolean = false
        /**
         * Unlike the other flags, this one is a capability, so true keeps SIN_AVISOS_VISIBLES off
         * the list even when notifications are disabled.
         */
        var canDrawOverlays: Boolean = false
    }

    @JvmStatic
    fun checkAndNotify(context: Context?) {
        // Nothing is posted when notifications are off, because the push itself could not be
        // shown.
        if (context == null || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return
        }
        val activeIssues: ArrayList<Aviso> = getAvisos(context)
        // Business hours are checked after getAvisos, so the state is read even on calls that end
        // here.
        if (activeIssues.isEmpty() || !ReminderHelper.isBusinessHours()) {
            return
        }
        val currentTimeMillis: Long = System.currentTimeMillis()
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PreferencesHelper.getPreferencesName(context), Context.MODE_PRIVATE)
        // A key that was never written reads 0, so an issue never notified always passes the
        // seven-day test; for example, one notified six days ago gives 518400000, which is below
        // 604800000, and is skipped.
        for (next in activeIssues) {
            // Each issue is pushed at most once every seven days.
            if (currentTimeMillis - sharedPreferences.getLong(
                    "ultimoAvisoProblema_" + next.clave,
                    0
                ) < 604800000
            ) {
                // Skipped issues let the loop reach the next issue in getAvisos order.
                continue
            } else {
                try {
                    val notificationManager: NotificationManager? =
                        context.getSystemService("notification") as NotificationManager?
                    if (notificationManager == null) {
                        // Returning here leaves the timestamp unwritten, so the same issue is
                        // tried again on the next call.
                        return
                    }
                    try {
                        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; a failure while
                        // creating the channel is swallowed, and posting is still attempted.
                        if (notificationManager.getNotificationChannel("main_functionality_channel") == null) {
                            val notificationChannel: NotificationChannel = NotificationChannel(
                                "main_functionality_channel",
                                context.getString(R.string.app_notification_channel_name),
                                3
                            )
                            notificationChannel.setDescription(context.getString(R.string.main_functionality_channel_description))
                            notificationManager.createNotificationChannel(notificationChannel)
                        }
                    } catch (th: Throwable) {
                    }
                    val intent: Intent = Intent(context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // MainActivity receives the issue's clave under config_issue; with the fixed
                    // request code 7311 and FLAG_UPDATE_CURRENT, a newer push replaces the extra
                    // held by an earlier pending intent.
                    intent.putExtra("config_issue", next.clave)
                    val activity: PendingIntent? =
                        PendingIntent.getActivity(context, 7311, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    val builder: NotificationBuilder =
                        NotificationBuilder(context, "main_functionality_channel")
                    builder.setSmallIcon(R.drawable.ic_stat_notify_brivivan)
                    // Ordinal 3 gets the alerts-blocked title and every other issue gets the
                    // screening-role title, while the text always comes from getBannerSummary.
                    builder.setContentTitle(NotificationBuilder.limitLength(
                        context.getString(
                            if (next.ordinal != 3) R.string.CallScreeningRoleBannerTitle else R.string.AlertsBlockedBannerTitle
                        )
                    ))
                    builder.setContentText(NotificationBuilder.limitLength(
                        context.getString(CarruselDeAvisosPreference.getBannerSummary(next))
                    ))
                    val style: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
                    style.bigText(NotificationBuilder.limitLength(
                        context.getString(CarruselDeAvisosPreference.getBannerSummary(next))
                    ))
                    builder.setStyle(style)
                    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
                    builder.setContentIntent(activity)
                    // Id 7311 is fixed, so a later push replaces any earlier one still showing.
                    NotificationManagerCompat.from(context).notify(7311, builder.build())
                } catch (th: Throwable) {
                    // Any failure before this point skips both the timestamp and the analytics
                    // event and ends the call, so later issues in the list wait for the next call.
                    Log.w("AvisosDeProblemas", "no se pudo avisar del problema: " + th)
                    return
                }
                // The timestamp is stored only after notify returned without throwing; apply
                // writes asynchronously.
                sharedPreferences.edit().putLong(
                    "ultimoAvisoProblema_" + next.clave,
                    currentTimeMillis
                ).apply()
                logEvent(context, "CONFIG_ISSUE_PUSH_SENT", next)
                // At most one notification is posted per call: the first issue past its cooldown,
                // in the order getAvisos returns them.
                return
            }
        }
    }

    @JvmStatic
    fun logEvent(context: Context?, s: String?, aviso: Aviso?) {
        try {
            val analytics = MainActivity.analytics
            // A null context, a null issue or missing analytics drops the event without reporting
            // anything.
            if (context == null || aviso == null || analytics == null) {
                return
            }
            val bundle: Bundle = Bundle()
            bundle.putString("issue", aviso.clave)
            analytics.logEvent(s, bundle)
        } catch (th: Throwable) {
            // Errors are reported under the event name and never propagate to checkAndNotify.
            EmptyProvider.report("AvisosDeProblemas/" + s, th)
        }
    }

    @JvmStatic
    fun getAvisos(context: Context?): ArrayList<Aviso> {
        // Kept as var so the catch below can swap in a fresh all-false state.
        var state: IssueState = IssueState()
        if (context != null) {
            try {
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences(PreferencesHelper.getPreferencesName(context), Context.MODE_PRIVATE)
                state.filteringEnabled = sharedPreferences.getBoolean("Activat_blacklist", false)
                        || sharedPreferences.getBoolean("Origen_desconegut", false)
                        || sharedPreferences.getBoolean("No_contacte", false)
                        || sharedPreferences.getBoolean("Activate_COOP", false)
                state.spamAlertEnabled = sharedPreferences.getBoolean("ShowSPAMAlert", false)
                // A permission check that throws counts as not granted, which makes callLogMissing
                // true.
                val hasCallLogPermission: Boolean = try {
                    PermissionHelper.checkPermission(context, "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED
                } catch (e: Exception) {
                    false
                }
                state.callLogMissing = !hasCallLogPermission
                val sdkInt: Int = Build.VERSION.SDK_INT
                // Below API 29 the role is never counted as missing.
                state.screeningRoleMissing =
                    sdkInt >= 29 && !BSCallScreeningService.isScreeningRoleHeld(context)
                // Background restriction is only read on API 28 and later; a null ActivityManager
                // or an exception reads as not restricted.
                state.backgroundRestricted = if (sdkInt >= 28) {
                    try {
                        val activityManager: ActivityManager? =
                            context.getSystemService("activity") as ActivityManager?
                        activityManager != null && activityManager.isBackgroundRestricted
                    } catch (th: Throwable) {
                        false
                    }
                } else {
                    false
                }
                state.notificationsDisabled =
                    !NotificationManagerCompat.from(context).areNotificationsEnabled()
                var canDrawOverlays: Boolean = false
                try {
                    if (Settings.canDrawOverlays(context)) {
                        canDrawOverlays = true
                    }
                } catch (th: Throwable) {
                }
                state.canDrawOverlays = canDrawOverlays
            } catch (th: Throwable) {
                Log.w("AvisosDeProblemas", "no se pudo leer el estado: " + th)
                // After any failure, every flag is false, so getAvisos returns an empty list and
                // checkAndNotify posts nothing.
                state = IssueState()
            }
        }
        // At most three issues can be added: one of the first pair plus the two independent checks
        // below.
        val issues: ArrayList<Aviso> = ArrayList(4)
        // A missing call-log permission hides the screening-role issue, so at most one of these
        // two is listed.
        if (state.callLogMissing) {
            issues.add(Aviso.SIN_REGISTRO_LLAMADAS)
        } else if (state.filteringEnabled && state.screeningRoleMissing) {
            issues.add(Aviso.SIN_ROL_FILTRADO)
        }
        // Listed only when the spam alert is on, notifications are off and overlays are not
        // allowed, meaning the alert has no visible way to appear.
        if (state.spamAlertEnabled && state.notificationsDisabled && !state.canDrawOverlays) {
            issues.add(Aviso.SIN_AVISOS_VISIBLES)
        }
        // Background restriction only matters when blocking or the spam alert is on.
        if ((state.filteringEnabled || state.spamAlertEnabled) && state.backgroundRestricted) {
            issues.add(Aviso.BATERIA_RESTRINGIDA)
        }
        return issues
    }

    /**
     * z true logs the shown event and false the tapped event. Ordinals 0 and 2 share the role
     * events, 4 logs battery events, and any other ordinal logs nothing.
     */
    @JvmStatic
    fun setIssueShown(context: Context?, aviso: Aviso?, z: Boolean) {
        // A null context or issue logs nothing.
        if (context != null && aviso != null) {
            val eventName: String =
                when (aviso.ordinal) {
                    0, 2 -> {
                        if (z) "ROLE_BANNER_SHOWN" else "ROLE_BANNER_TAPPED"
                    }
                    4 -> {
                        if (z) "BATTERY_RESTRICTED_BANNER_SHOWN" else "BATTERY_RESTRICTED_BANNER_TAPPED"
                    }
                    else -> return
                }
            // Errors are reported under the event name and are not rethrown.
            try {
                CustomBroadcastReceiver.logBlockAnalytics(context, eventName)
            } catch (th: Throwable) {
                EmptyProvider.report("AvisosDeProblemas/" + eventName, th)
            }
        }
    }
}
