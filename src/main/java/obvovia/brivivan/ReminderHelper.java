/*
 * Schedules and delivers the app's reminder notifications, builds paywall texts and savings
 * badges, and replaces the cooperative number list from a downloaded JSON body. Each reminder is
 * scheduled by writing its time to preferences, clearing its delivered gate, arming an exact-time
 * alarm and enqueuing backup work for the same moment. Whichever path fires first claims the gate
 * under GATE_LOCK with a synchronous commit, so only one notification appears. rescueReminder and
 * rebuildReminder re-arm reminders from the stored times and first-billing dates. The list
 * download parses entries into BlockedNumberQueue, writes them to a staging list, and swaps that
 * list in only when every batch has been written.
 */
package obvovia.brivivan;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.AdUtils;
import unnamed.BlockedNumberQueue;
import unnamed.CancellationHandle;
import unnamed.CrashReporter;
import unnamed.BlacklistDatabase;
import unnamed.ErrorReporter;
import unnamed.LogUtils;
import unnamed.PermissionUtils;
import unnamed.PreferencesHelper;
import unnamed.ReminderSpec;
import unnamed.RemoteConfig;
import unnamed.WorkRequestBuilder;
import unnamed.WorkScheduler;

/**
 * Programacion y entrega de los avisos (dia 1, cuatro horas, fin de prueba y
 * renovacion), y descarga de la lista cooperativa.
 *
 * Cada aviso se arma dos veces, con <b>una sola</b> entrega garantizada por el
 * grifo {@code *EntregadoMs}:
 * <ul>
 *   <li>una alarma {@code AlarmManager} que dispara el
 *       {@link AvisoAlarmaReceiver};</li>
 *   <li>un trabajo de WorkManager a la misma hora como plan B.</li>
 * </ul>
 */
public abstract class ReminderHelper {

    /** Nivel de memoria al que ya se ha avisado este proceso; se avisa una vez
     * por nivel alcanzado y no cada vuelta. */
    public static int highestMemoryAlert = 0;

    /** Niveles (en % del tope) a los que se levanta un aviso. */
    public static final int[] MEMORY_ALERT_LEVELS = {70, 80, 90};

    /** Protege la comprobacion y escritura del grifo de entrega. */
    public static final Object GATE_LOCK = new Object();

    /** Aviso del dia 1. */
    public static final ReminderSpec d1Reminder = new ReminderSpec(
            "d1", "avisoD1CuandoMs", "avisoD1EntregadoMs", 9101,
            "obvovia.brivivan.AVISO_D1",
            "aviso_dia_1", AvisoDeVueltaWorker.class, 36);

    /** Aviso de las cuatro horas. */
    public static final ReminderSpec e4hReminder = new ReminderSpec(
            "e4h", "aviso4hCuandoMs", "aviso4hEntregadoMs", 9102,
            "obvovia.brivivan.AVISO_4H",
            "aviso_cuatro_horas", AvisoCuatroHorasWorker.class, 3);

    /** Aviso de fin de prueba. */
    public static final ReminderSpec trialEndReminder = new ReminderSpec(
            "trial_end", "avisoFinPruebaCuandoMs", "avisoFinPruebaEntregadoMs", 9103,
            "obvovia.brivivan.AVISO_FIN_PRUEBA",
            "aviso_fin_de_prueba", AvisoFinDePruebaWorker.class, 48);

    /** Aviso de renovacion. */
    public static final ReminderSpec renewalReminder = new ReminderSpec(
            "renewal", "avisoRenovacionCuandoMs", "avisoRenovacionEntregadoMs", 9104,
            "obvovia.brivivan.AVISO_RENOVACION",
            "aviso_renovacion", AvisoDeRenovacionWorker.class, 48);

    /** Grupo estable del usuario (0..99) para el holdout; se sortea una vez y se guarda. */
    public static int drawHoldoutBucket(Context ctx) {
        try {
            android.content.SharedPreferences p = PreferencesHelper.getPreferences(ctx);
            // A default of -1 marks a user who has never been drawn, which the range check below
            // treats the same as a corrupt stored value.
            int sorteo = p.getInt("renovacionSorteo", -1);
            if (sorteo < 0 || sorteo >= 100) {
                // nextInt(100) yields 0..99, so a holdout percent p covers buckets 0..p-1, which
                // is exactly p of the 100 possible buckets.
                sorteo = new java.util.Random().nextInt(100);
                // apply() writes in the background, but the in-memory preferences already return
                // the new bucket, so a call made right after this gets the same group.
                p.edit().putInt("renovacionSorteo", sorteo).apply();
            }
            return sorteo;
        } catch (Throwable ignored) {
            // On failure, 99 keeps the user out of the holdout unless the percent is 100 or more,
            // because bucket < pct needs pct of at least 100.
            return 99;
        }
    }

    /** Texto del pie del paywall. Promete un aviso solo cuando va a llegar. */
    public static String paywallFooterText(Context ctx) {
        boolean va;
        try {
            // Uses the same switch and holdout test as deliverReminder, so the footer promises a
            // warning only to users whose renewal reminder can actually be shown.
            if (isRenewalReminderEnabled()) {
                int bucket = drawHoldoutBucket(ctx);
                int pct = getHoldoutPercent();
                // With pct = 20, bucket 15 is in the holdout and bucket 20 is not. pct = 0 or less
                // never holds anyone out, and pct of 100 or more holds out everyone.
                boolean enHoldout = pct > 0 && (pct >= 100 || bucket < pct);
                va = !enHoldout;
            } else {
                va = false;
            }
        } catch (Throwable ignored) {
            // Any failure falls back to the generic cancel-anytime text instead of making a
            // promise.
            va = false;
        }
        return ctx.getString(va
                ? R.string.paywall_we_warn_you
                : R.string.paywall_cancel_anytime);
    }

    /**
     * Resumen del paywall. Prioridad: lo encontrado; si no hay, lo bloqueado;
     * si tampoco, el mensaje generico.
     */
    public static CharSequence resultSummary(Context ctx, int bloqueadas, int enmascaradas) {
        if (ctx == null) return "";
        // The masked count wins even when blocked calls are also present. For example, 2 masked
        // and 10 blocked shows the found text for 2.
        if (enmascaradas > 0) {
            return highlightCount(enmascaradas, ctx,
                    ctx.getResources().getQuantityString(R.plurals.paywall_result_found,
                            enmascaradas, enmascaradas));
        }
        OfertaHormozi.Resultado r = bloqueadas > 0
                ? OfertaHormozi.Resultado.BLOQUEADAS : OfertaHormozi.Resultado.NADA;
        if (r == OfertaHormozi.Resultado.BLOQUEADAS) {
            return highlightCount(bloqueadas, ctx,
                    ctx.getResources().getQuantityString(R.plurals.paywall_result_blocked,
                            bloqueadas, bloqueadas));
        }
        // Reached when both counts are zero or negative.
        return ctx.getString(R.string.paywall_result_none);
    }

    /** Repinta "N" en negrita dentro del texto ya formateado por plurals. */
    public static CharSequence highlightCount(int n, Context ctx, String text) {
        if (text == null) return "";
        try {
            java.util.Locale locale = ctx.getResources().getConfiguration()
                    .getLocales().get(0);
            // Formatting with the first resource locale produces the same digit string that
            // getQuantityString wrote, so the search below can find it.
            String num = String.format(locale, "%d", n);
            // Only the first occurrence is bolded. If the same digits appear earlier in the
            // sentence, for example inside another number, that earlier spot gets the bold.
            int start = text.indexOf(num);
            // When the number does not appear in the text, the plain string is returned unchanged.
            if (start < 0) return text;
            android.text.SpannableStringBuilder sb = new android.text.SpannableStringBuilder(text);
            sb.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                    start, start + num.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } catch (Throwable ignored) {
            return text;
        }
    }

    /**
     * Silently does nothing for a null context. Every failure after that is logged and swallowed,
     * so callers never see an exception.
     */
    public static void scheduleReminder(Context ctx, ReminderSpec reminder, long whenMs) {
        final String type = reminder.type;
        if (ctx == null) {
            return;
        }
        try {
            // A time that is already past gives a zero delay, so the backup work runs at once.
            long delay = Math.max(0L, whenMs - System.currentTimeMillis());

            // Sin permiso de notificacion no se arma ningun camino.
            if (!notificationsEnabled(ctx)) {
                // Nothing is stored or armed here. The event records the skip, and the previous
                // stored time and gate stay as they were.
                Bundle pm = new Bundle();
                pm.putString("type", type);
                pm.putString("skipped", "no_permission");
                logAnalyticsEvent(ctx, "PUSH_SCHEDULED", pm);

                Bundle np = new Bundle();
                // Rechecked here only to record the state. In this branch it normally reports
                // denied.
                np.putString("state", notificationsEnabled(ctx) ? "granted" : "denied");
                logAnalyticsEvent(ctx, "NOTIF_PERMISSION_STATE", np);
                return;
            }

            // El grifo siempre a cero (un reprogramado no hereda el "ya
            // entregado").
            PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                    .putLong(reminder.whenKey, whenMs)
                    .putLong(reminder.deliveredKey, 0L)
                    .apply();

            // Both paths are armed for the same moment. The gate that claimRenewalSlot checks
            // makes sure at most one of them shows the notification.
            armAlarm(ctx, reminder, whenMs);
            enqueueWork(ctx, reminder, delay);

            Bundle p = new Bundle();
            p.putString("type", type);
            // Whole hours, truncated. A delay of 5,400,000 ms logs 1.
            p.putLong("delay_h", delay / (60L * 60L * 1000L));
            logAnalyticsEvent(ctx, "PUSH_SCHEDULED", p);

            Bundle np = new Bundle();
            np.putString("state", notificationsEnabled(ctx) ? "granted" : "denied");
            logAnalyticsEvent(ctx, "NOTIF_PERMISSION_STATE", np);

            Log.d("AvisosDeVuelta", "aviso " + type + " programado dentro de "
                    + (delay / (60L * 60L * 1000L)) + " h");
        } catch (Throwable t) {
            Log.w("AvisosDeVuelta", "no se pudo programar el aviso " + type + ": " + t);
        }
    }

    public static void armAlarm(Context ctx, ReminderSpec reminder, long whenMs) {
        try {
            // No alarm service means no alarm. The backup work enqueued by the caller still
            // carries the reminder.
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            if (am == null) {
                return;
            }
            // The action tells the receiver which reminder fired.
            Intent intent = new Intent(ctx, AvisoAlarmaReceiver.class);
            intent.setAction(reminder.action);
            // The request code is fixed for each reminder. With FLAG_UPDATE_CURRENT, re-arming
            // reuses the same pending intent, and set* then replaces the earlier alarm instead of
            // adding a second one. Android 12 and later require a mutability flag.
            PendingIntent pi = PendingIntent.getBroadcast(ctx, reminder.requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // RTC_WAKEUP uses wall-clock time and wakes the device. The allow-while-idle variant
            // can still fire in Doze, though its timing is not exact.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, whenMs, pi);
        } catch (Throwable t) {
            Log.w("AvisosDeVuelta", "no se pudo armar la alarma " + reminder.type + ": " + t);
        }
    }

    /** Encola el trabajo de respaldo del aviso, sustituyendo al anterior. */
    public static void enqueueWork(Context ctx, ReminderSpec reminder, long delayMs) {
        final String type = reminder.type;
        try {
            // The delay is counted from when the work is enqueued. The tag lets the work be found
            // under the same name that the unique-work call uses below.
            OneTimeWorkRequest work =
                    new WorkRequestBuilder(reminder.workerClass)
                            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                            .addTag(reminder.workTag)
                            .build();
            // REPLACE under the reminder's work tag cancels any pending backup for this reminder,
            // so rescheduling never leaves two runs queued.
            WorkScheduler.getInstance(ctx)
                    .enqueueUniqueWork(reminder.workTag, ExistingWorkPolicy.REPLACE, work);
        } catch (Throwable t) {
            // Sin plan B; la alarma sigue siendo la entrega principal.
            Log.w("AvisosDeVuelta", "no se pudo encolar el trabajo " + type + ", queda la alarma: " + t);
        }
    }

    // -----------------------------------------------------------------------
    // Entrega
    // -----------------------------------------------------------------------

    /**
     * Entrega un aviso de renovacion o de fin de prueba. El grifo se marca con
     * commit() antes de pedir la notificacion y, si esta lanza, se revierte.
     */
    public static void deliverReminder(Context ctx, ReminderSpec reminder) {
        if (ctx == null) return;
        try {
            // Returns early when the gate already holds a time, meaning the alarm or the work
            // already delivered or discarded this reminder.
            if (isScheduled(ctx, reminder)) {
                // Ya entregado por la otra via.
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", reminder.type, "already");
                return;
            }

            SharedPreferences prefs = ctx.getSharedPreferences(PreferencesHelper.getPreferencesName(ctx), Context.MODE_PRIVATE);
            // Only the type "trial_end" counts as a trial. Every other type, renewal included,
            // reads the first-renewal time.
            boolean isTrial = "trial_end".equals(reminder.type);
            // scheduleReminders stores the trial end under "renovacionPrimerCobroMs" and the first
            // renewal under "renovacionPrimeraMs". A missing value reads as 0, which ends in
            // YA_COBRADO below.
            long firstBilling = prefs.getLong(isTrial
                    ? "renovacionPrimerCobroMs" : "renovacionPrimeraMs", 0L);

            AvisoDeRenovacion.Veredicto veredicto;
            boolean apagado = !isRenewalReminderEnabled();
            int bucket = drawHoldoutBucket(ctx);
            int pct = getHoldoutPercent();
            // Same bucket and percent test as paywallFooterText, so a user held out here was never
            // promised a reminder on the paywall.
            boolean enHoldout = pct > 0 && (pct >= 100 || bucket < pct);
            boolean premium = AdUtils.isPremium(ctx);
            // Assumed true unless the subscription settings explicitly say auto-renew is off.
            boolean autoRenovable = true;
            try {
                autoRenovable = ctx.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE)
                        .getBoolean("auto_renewing", true);
            } catch (Throwable t) {
                // ante la duda, se da por renovable
            }
            boolean notificar = notificationsEnabled(ctx);
            // Senal local: si no hay ninguna llamada registrada ni buscada, el aviso sobra.
            int logRows = countRows(ctx, "LogTable");
            // The reminder is sent only if at least one row exists in either table. The two counts
            // are added, so 0 lookups and 3 log rows is enough.
            boolean tieneValor = countRows(ctx, "LookupNumbers") + logRows > 0;

            long ahora = System.currentTimeMillis();
            // The first failing condition decides the verdict. For example, a premium user in the
            // holdout gets HOLDOUT even if permission is missing.
            if (apagado) veredicto = AvisoDeRenovacion.Veredicto.APAGADO;
            else if (enHoldout) veredicto = AvisoDeRenovacion.Veredicto.HOLDOUT;
            else if (!premium) veredicto = AvisoDeRenovacion.Veredicto.SIN_SUSCRIPCION;
            else if (!autoRenovable) veredicto = AvisoDeRenovacion.Veredicto.SIN_RENOVACION;
            else if (!notificar) veredicto = AvisoDeRenovacion.Veredicto.SIN_PERMISO;
            else if (!tieneValor) veredicto = AvisoDeRenovacion.Veredicto.SIN_VALOR;
            else if (firstBilling > 0 && ahora < firstBilling) veredicto = AvisoDeRenovacion.Veredicto.AVISAR;
            else veredicto = AvisoDeRenovacion.Veredicto.YA_COBRADO;

            // The gate is left open here, so an attempt made after the user grants permission can
            // still deliver.
            if (veredicto == AvisoDeRenovacion.Veredicto.SIN_PERMISO) {
                // Sin permiso no se gasta el grifo.
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", reminder.type, skipReason(veredicto));
            } else if (veredicto != AvisoDeRenovacion.Veredicto.AVISAR) {
                // Descarte: el grifo se marca sin entregar.
                claimRenewalSlot(ctx, reminder);
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", reminder.type, skipReason(veredicto));
            } else if (!isBusinessHours()) {
                // Fuera de las 10-20 h se reprograma a la siguiente franja sin marcar el grifo.
                rescheduleOutOfBand(ctx, reminder.workerClass, reminder.workTag);
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", reminder.type, "out_of_band");
            } else {
                // A count of 0 selects the plain body without a number instead of the plural form.
                int cont = countBlockedCalls(ctx);
                // The title shows the billing moment that the verdict checked: the trial end for
                // trial_end, the first renewal otherwise.
                String fecha = formatDate(firstBilling);
                boolean trial = isTrial;
                String title = trial
                        ? ctx.getString(R.string.renewal_trial_title, fecha)
                        : ctx.getString(R.string.renewal_title, fecha);
                String bodyText = cont > 0
                        ? ctx.getResources().getQuantityString(
                                trial ? R.plurals.renewal_trial_body : R.plurals.renewal_body,
                                cont, cont)
                        : ctx.getString(trial ? R.string.renewal_trial_body_plain
                                : R.string.renewal_body_plain);
                // El grifo tiene que estar marcado en disco antes de soltar la notificacion.
                if (!claimRenewalSlot(ctx, reminder)) {
                    logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", reminder.type, "already");
                } else {
                try {
                    AvisoDeVueltaWorker.showNotification(ctx, reminder.type, title, bodyText, 4);
                } catch (Throwable t) {
                    // Se devuelve el grifo a 0 para que otro intento pueda entregarlo.
                    synchronized (GATE_LOCK) {
                        try {
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                                    .putLong(reminder.deliveredKey, 0L).commit();
                        } catch (Throwable ignored) {
                            // si tampoco se puede revertir, el aviso queda como entregado
                        }
                    }
                    // The rethrown error reaches the outer catch, which logs it and records the
                    // skip reason "error".
                    throw t;
                }
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SHOWN", reminder.type, null);
                }
            }
        } catch (Throwable t) {
            // Nunca tumbar la pasada por un aviso.
            Log.w("AvisoRenovacion", "fallo entregando el aviso " + reminder.type + ": " + t);
            // The outer catch also covers failures before the gate was touched, so the gate stays
            // open in those cases.
            logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", reminder.type, "error");
        }
    }

    /** Motivo de descarte que viaja en analytics. */
    private static String skipReason(AvisoDeRenovacion.Veredicto veredicto) {
        // AVISAR and any verdict not listed map to "unknown". The caller passes only skip
        // verdicts.
        switch (veredicto) {
            case APAGADO:
                return "off";
            case HOLDOUT:
                return "holdout";
            case SIN_SUSCRIPCION:
                return "not_premium";
            case SIN_RENOVACION:
                return "auto_renew_off";
            case SIN_VALOR:
                return "no_value";
            case SIN_PERMISO:
                return "no_permission";
            case YA_COBRADO:
                return "already_charged";
            default:
                return "unknown";
        }
    }

    // -----------------------------------------------------------------------
    // Programacion
    // -----------------------------------------------------------------------

    /** Lleva una hora a la franja de 10:00 a 20:00; pasado el cierre, a la apertura del dia siguiente. */
    public static long alignToWindow(long scheduledMillis) {
        // Uses the device's default time zone, the same clock isBusinessHours reads.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(scheduledMillis);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // For example, 08:15 moves to 10:00 the same day. 14:37:22 keeps its hour and minute and
        // becomes 14:37:00.
        if (hour < 10) {
            c.set(Calendar.HOUR_OF_DAY, 10);
            c.set(Calendar.MINUTE, 0);
        } else if (hour >= 20) {
            // For example, 21:30 moves to 10:00 the next day. Calendar.add carries into the month
            // and year, so the last day of the year rolls into the new year.
            c.add(Calendar.DAY_OF_YEAR, 1);
            c.set(Calendar.HOUR_OF_DAY, 10);
            c.set(Calendar.MINUTE, 0);
        }
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    public static String formatDate(long epochMillis) {
        try {
            // Long date style in the default locale, used in the renewal notification title.
            return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(epochMillis));
        } catch (Throwable t) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(epochMillis);
            // Calendar months start at 0, hence the +1. For example, the fifth day of the third
            // month prints as "5/3".
            return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1);
        }
    }

    /** Cuenta las llamadas bloqueadas registradas en LogTable. */
    public static int countBlockedCalls(Context ctx) {
        try {
            // Makes sure a database helper exists before the static database handle is queried.
            if (MainActivity.blacklistDatabase == null) {
                MainActivity.blacklistDatabase = new BlacklistDatabase(ctx);
            }
            Cursor cursor = BlacklistDatabase.database.rawQuery(
                    "SELECT COUNT(*) FROM LogTable WHERE Blocked = 1", null);
            if (cursor != null) {
                // An empty result gives 0, and the cursor is closed before returning.
                int result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                cursor.close();
                return result;
            }
        } catch (Throwable ignored) {
            // Sin cifra, el aviso sale con el texto generico.
        }
        // Also reached when the cursor is null or the query throws.
        return 0;
    }

    public static boolean notificationsEnabled(Context ctx) {
        try {
            return NotificationManagerCompat.from(ctx).areNotificationsEnabled();
        } catch (Throwable ignored) {
            // Si no se puede leer el estado, mejor mandar que callarse.
            return true;
        }
    }

    /**
     * Reconstruye la fecha de un aviso de renovacion o de fin de prueba que no
     * tiene hora guardada ni entrega, a partir del primer cobro guardado.
     */
    public static void rebuildReminder(Context ctx, ReminderSpec reminder) {
        String type = reminder.type;
        try {
            // Without notification permission nothing is rebuilt. The stored times stay, so a
            // later call can rebuild once permission is granted.
            if (!notificationsEnabled(ctx)) {
                return;
            }
            String prefsName = PreferencesHelper.getPreferencesName(ctx);
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            boolean isTrial = "trial_end".equals(type);
            long whenMs = prefs.getLong(reminder.whenKey, 0L);
            long delivered = prefs.getLong(reminder.deliveredKey, 0L);
            long firstBilling = prefs.getLong(isTrial
                    ? "renovacionPrimerCobroMs" : "renovacionPrimeraMs", 0L);
            // -1 marks a trial length that scheduleReminders never stored.
            int trialDays = prefs.getInt("renovacionDiasDePrueba", -1);
            if (trialDays < 0) {
                // Sin el dato guardado se recurre al plan de la suscripcion.
                try {
                    trialDays = ctx.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE)
                            .getInt("plan_trial_days", 0);
                } catch (Throwable ignored) {
                    trialDays = 0;
                }
            }
            long now = System.currentTimeMillis();

            long rebuiltMs = 0L;
            // Rebuilds only a reminder that was never scheduled and never delivered, and only when
            // its billing time is known.
            if (whenMs == 0L && delivered == 0L && firstBilling > 0) {
                // The offsets match scheduleReminders: 2 days before a trial of 4 or more days,
                // and none for a shorter trial, so no rebuild; 7 days before a renewal.
                int daysBefore = isTrial ? (trialDays >= 4 ? 2 : 0) : 7;
                if (daysBefore > 0) {
                    // For example, a renewal billed 30 days from now gives a reminder 23 days from
                    // now.
                    rebuiltMs = firstBilling - TimeUnit.DAYS.toMillis(daysBefore);
                    // A reminder time already in the past is dropped rather than shown late.
                    if (rebuiltMs <= now) {
                        rebuiltMs = 0L;
                    }
                }
            }

            if (rebuiltMs > 0) {
                // Aligned to the 10:00–20:00 window. scheduleReminder then stores the time and
                // arms both delivery paths.
                scheduleReminder(ctx, reminder, alignToWindow(rebuiltMs));
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SCHEDULED", type, "rescued");
            }
        } catch (Throwable t) {
            Log.w("AvisoRenovacion", "no se ha podido reconstruir el aviso " + type + ": " + t);
        }
    }

    /** True entre las 10:00 y las 20:00 locales. */
    public static boolean isBusinessHours() {
        // Reads the current hour in the default time zone.
        Calendar cal = Calendar.getInstance();
        int hora = cal.get(Calendar.HOUR_OF_DAY);
        // The end is exclusive: 19:59 counts, 20:00 does not. This is the same window
        // alignToWindow produces.
        return hora >= 10 && hora < 20;
    }

    /**
     * True si la app tiene el permiso de estado del telefono y, en Android 10+,
     * el rol de filtrado de llamadas.
     */
    public static boolean canQueryDatabase(Context ctx) {
        boolean granted;
        boolean screening;
        try {
            granted = PermissionUtils.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            // Before Android 10 the call-screening role does not exist, so that condition counts
            // as met.
            screening = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || BSCallScreeningService.isScreeningRoleHeld(ctx);
        } catch (Throwable ignored) {
            // Fails open: if the checks throw, the query is allowed.
            return true;
        }
        return granted && screening;
    }

    /**
     * Programa los avisos de fin de prueba y de renovacion.
     *
     * @param firstBillingMs        momento de alta; con 0 no hay fechas.
     * @param trialDays             dias que dura la prueba.
     * @param firstRenewalBillingMs dias del periodo del plan tras la prueba;
     *                              con 0 no se programa el aviso de renovacion.
     */
    public static void scheduleReminders(Context ctx, long firstBillingMs, int trialDays, int firstRenewalBillingMs) {
        if (ctx == null) {
            return;
        }
        try {
            // Trial end = sign-up time + trialDays days, with negative days clamped to 0. A
            // sign-up time of 0 or less leaves every date at 0.
            long trialsEndMs = firstBillingMs <= 0
                    ? 0L : firstBillingMs + TimeUnit.DAYS.toMillis(Math.max(0, trialDays));
            long firstRenewalMs = 0L;
            // Treated as a number of days, not milliseconds. A 7-day trial with 30 here puts the
            // first renewal 37 days after sign-up.
            if (firstBillingMs > 0 && firstRenewalBillingMs > 0) {
                long trialEnd = firstBillingMs <= 0
                        ? 0L : firstBillingMs + TimeUnit.DAYS.toMillis(Math.max(0, trialDays));
                firstRenewalMs = trialEnd + TimeUnit.DAYS.toMillis(firstRenewalBillingMs);
            }

            // Las fechas se guardan siempre, para poder reconstruir los avisos despues.
            SharedPreferences prefs = ctx.getSharedPreferences(PreferencesHelper.getPreferencesName(ctx),
                    Context.MODE_PRIVATE);
            // Stored even when they are 0, so deliverReminder and rebuildReminder always read the
            // latest values.
            prefs.edit()
                    .putLong("renovacionPrimerCobroMs", trialsEndMs)
                    .putLong("renovacionPrimeraMs", firstRenewalMs)
                    .putInt("renovacionDiasDePrueba", trialDays)
                    .apply();

            long nowMs = System.currentTimeMillis();

            // Trials shorter than 4 days get no trial_end reminder, because a reminder 2 days
            // before the end would land too close to sign-up.
            if (trialDays >= 4) {
                // Dos dias antes del fin de la prueba; si ya paso, se salta.
                long trialEndWhenMs = trialsEndMs <= 0 ? 0L
                        : trialsEndMs - TimeUnit.DAYS.toMillis(2);
                // The test uses the raw time before alignment, so a time a little after now can
                // still be pushed to the next morning.
                if (trialEndWhenMs > nowMs) {
                    scheduleReminder(ctx, trialEndReminder, alignToWindow(trialEndWhenMs));
                    logRenewalEvent(ctx, "RENEWAL_REMINDER_SCHEDULED", "trial_end", null);
                } else {
                    logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", "trial_end", "too_late");
                }
            } else {
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", "trial_end", "short_trial");
            }

            // Siete dias antes de la primera renovacion.
            long renewalWhenMs = firstRenewalMs <= 0 ? 0L
                    : firstRenewalMs - TimeUnit.DAYS.toMillis(7);
            if (renewalWhenMs > nowMs) {
                scheduleReminder(ctx, renewalReminder, alignToWindow(renewalWhenMs));
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SCHEDULED", "renewal", null);
            } else {
                // "unknown_plan" means no renewal period was given. "too_late" means the reminder
                // time has already passed.
                logRenewalEvent(ctx, "RENEWAL_REMINDER_SKIPPED", "renewal",
                        firstRenewalMs <= 0 ? "unknown_plan" : "too_late");
            }
        } catch (Throwable t) {
            LogUtils.warn("no se han podido programar los avisos: ", "AvisoRenovacion", t);
        }
    }

    public static void trackD1Result(Context ctx, ReminderSpec reminder, String source, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("reason", result);
        // Any type other than "d1" is logged as the four-hour result.
        logAnalyticsEvent(ctx, "d1".equals(reminder.type) ? "PUSH_D1_RESULT" : "PUSH_E4H_RESULT",
                bundle);
    }

    public static void logD1Result(Context ctx, String source, String result) {
        trackD1Result(ctx, d1Reminder, source, result);
    }

    // -----------------------------------------------------------------------
    // Rescate
    // -----------------------------------------------------------------------

    /**
     * Rescata un aviso programado y no entregado: si aun no ha llegado su hora
     * se re-arma; si ha pasado pero sigue dentro de su ventana, se entrega ya.
     */
    public static void rescueReminder(Context ctx, ReminderSpec reminder) {
        String type = reminder.type;
        try {
            // Reads the default preferences, the store that scheduleReminder writes the time and
            // gate to.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            long whenMs = prefs.getLong(reminder.whenKey, 0L);
            long deliveredMs = prefs.getLong(reminder.deliveredKey, 0L);
            long now = System.currentTimeMillis();
            AvisosDeVuelta.AccionD1 accion;
            // Acts only on a reminder that has a stored time and whose gate is still open.
            if (whenMs > 0L && deliveredMs <= 0L) {
                if (now < whenMs) {
                    accion = AvisosDeVuelta.AccionD1.REARMAR;
                } else if (now - whenMs <= TimeUnit.HOURS.toMillis(reminder.windowHours)) {
                    accion = AvisosDeVuelta.AccionD1.ENTREGAR_YA;
                } else {
                    accion = AvisosDeVuelta.AccionD1.NADA;
                }
            } else {
                accion = AvisosDeVuelta.AccionD1.NADA;
            }
            if (accion == AvisosDeVuelta.AccionD1.NADA) {
                return;
            }
            if (accion == AvisosDeVuelta.AccionD1.REARMAR) {
                // The stored time is kept, so the alarm and the work are re-armed for the original
                // moment, with the delay recalculated from now.
                armAlarm(ctx, reminder, whenMs);
                enqueueWork(ctx, reminder, Math.max(0L, whenMs - System.currentTimeMillis()));
            } else {
                // A late reminder is handed to the backup work with no delay. The gate still
                // decides whether it actually shows.
                enqueueWork(ctx, reminder, 0L);
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("rearmed", accion == AvisosDeVuelta.AccionD1.REARMAR ? "pending" : "late");
            // The same event name is used for every reminder type. The type travels in the bundle.
            logAnalyticsEvent(ctx, "PUSH_D1_REARMED", bundle);
            Log.d("AvisosDeVuelta", "aviso " + type + " rescatado: " + accion);
        } catch (Throwable t) {
            Log.w("AvisosDeVuelta", "no se pudo rescatar el aviso " + type + ": " + t);
        }
    }

    /** Marca el grifo de entrega si estaba libre; devuelve true si lo ha marcado. */
    public static boolean claimRenewalSlot(Context ctx, ReminderSpec reminder) {
        // The lock serialises callers inside this process. The check-then-write on the gate
        // therefore cannot interleave between the alarm and the work.
        synchronized (GATE_LOCK) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            if (prefs.getLong(reminder.deliveredKey, 0L) <= 0L) {
                // commit() writes to disk before returning, so the claim holds even if the process
                // dies while posting. The stored value is a positive timestamp.
                prefs.edit().putLong(reminder.deliveredKey, System.currentTimeMillis()).commit();
                return true;
            }
        }
        return false;
    }

    /** True si el aviso ya se ha entregado (o descartado). */
    public static boolean isScheduled(Context ctx, ReminderSpec reminder) {
        try {
            // Any positive gate counts, whether the reminder was shown or discarded.
            if (PreferenceManager.getDefaultSharedPreferences(ctx).getLong(reminder.deliveredKey, 0L) > 0L) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        // Also returned when reading fails. The later claim still checks the gate under the lock.
        return false;
    }

    /** Reprograma el trabajo a la siguiente franja, con un minimo de 5 minutos. */
    public static void rescheduleOutOfBand(Context ctx, Class workerClass, String workTag) {
        try {
            // For example, at 22:00 the next window opens at 10:00, a 12 h delay. If the clock is
            // already inside the window, alignment returns about now, and the 300,000 ms floor (5
            // minutes) stops an immediate rerun.
            long delay = Math.max(300000L, alignToWindow(System.currentTimeMillis()) - System.currentTimeMillis());
            WorkScheduler.getInstance(ctx)
                    .enqueueUniqueWork(workTag, ExistingWorkPolicy.REPLACE,
                            new WorkRequestBuilder(Objects.requireNonNull(workerClass))
                                    .setInitialDelay(delay, TimeUnit.MILLISECONDS).addTag(workTag).build());
            Log.d("AvisosDeVuelta", "fuera de franja: reprogramado dentro de " + delay / 60000L + " min");
        } catch (Throwable t) {
            LogUtils.warn("no se pudo reprogramar: ", "AvisosDeVuelta", t);
        }
    }

    public static void logRenewalEvent(Context ctx, String event, String type, String reason) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            // The reason key is added only when there is one, for example not for SHOWN or
            // SCHEDULED.
            if (reason != null) {
                bundle.putString("reason", reason);
            }
            logAnalyticsEvent(ctx, event, bundle);
            Log.d("AvisoRenovacion",
                    new StringBuilder().append(event).append(" tipo=").append(type)
                            .append(reason == null ? "" : " razon=".concat(reason)).toString());
        } catch (Throwable ignored) {
        }
    }

    public static void logAnalyticsEvent(Context ctx, String event, Bundle bundle) {
        try {
            // Failures are swallowed, so analytics can never interrupt scheduling or delivery.
            FirebaseAnalytics.getInstance(ctx).logEvent(event, bundle);
        } catch (Throwable ignored) {
        }
    }

    /** True si la app se ha abierto hoy. */
    public static boolean openedToday(Context ctx) {
        try {
            long lastOpen = PreferenceManager.getDefaultSharedPreferences(ctx).getLong("ultimaAperturaMs", 0L);
            // A missing or zero last-open time counts as not opened today.
            if (lastOpen <= 0L) {
                return false;
            }
            Calendar opened = Calendar.getInstance();
            opened.setTimeInMillis(lastOpen);
            Calendar today = Calendar.getInstance();
            // Compares year and day of year in the default time zone, so 23:59 and 00:01 fall on
            // different days.
            if (opened.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && opened.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    // -----------------------------------------------------------------------
    // Configuracion remota
    // -----------------------------------------------------------------------

    /**
     * The weekly summary is scheduled once onboarding is done and the remote switch allows it;
     * the job itself checks the switch and the permission again on every run.
     */
    public static boolean shouldScheduleWeeklySummary(Context ctx) {
        try {
            return ctx.getSharedPreferences(PreferencesHelper.getPreferencesName(ctx), Context.MODE_PRIVATE)
                    .getBoolean("onboarding_completed", false) && isFlagEnabled("WEEKLY_PUSH_ENABLED");
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** Activado salvo que la configuracion remota diga expresamente lo contrario. */
    public static boolean isRenewalReminderEnabled() {
        try {
            FirebaseRemoteConfigValue value = RemoteConfig.getInstance().getValue("RENEWAL_REMINDER_ENABLED");
            // A value whose source is 0 is ignored, so only an explicitly set false turns the
            // reminder off. Read errors leave it on.
            if (value.getSource() != 0 && !value.asBoolean()) {
                return false;
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /** Igual que {@link #isRenewalReminderEnabled()} para cualquier clave. */
    public static boolean isFlagEnabled(String key) {
        try {
            FirebaseRemoteConfigValue value = RemoteConfig.getInstance().getValue(key);
            // Same rule: a key that is missing or cannot be read counts as enabled.
            if (value.getSource() != 0 && !value.asBoolean()) {
                return false;
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /** Porcentaje de usuarios en holdout; 0 si no esta configurado. */
    public static int getHoldoutPercent() {
        try {
            FirebaseRemoteConfigValue value = RemoteConfig.getInstance().getValue("RENEWAL_REMINDER_HOLDOUT_PCT");
            if (value.getSource() != 0) {
                // The cast truncates, so 12.9 becomes 12. Callers treat 100 or more as everyone
                // and 0 or less as no one.
                return (int) value.asDouble();
            }
        } catch (Throwable ignored) {
        }
        // An unset value or a read error means no holdout.
        return 0;
    }

    // -----------------------------------------------------------------------
    // Precios
    // -----------------------------------------------------------------------

    /** Texto de la burbuja de ahorro; vacio si no hay ahorro o falla el formato. */
    public static String formatSaveBadge(Context ctx, int percent) {
        // A percent of 0 or less gives an empty badge.
        if (percent > 0) {
            try {
                Object[] args = new Object[1];
                NumberFormat percentInstance = NumberFormat.getPercentInstance(ctx.getResources().getConfiguration()
                        .getLocales().get(0));
                percentInstance.setMaximumFractionDigits(0);
                // The percent formatter multiplies by 100, hence the division: 25 becomes 0.25,
                // formatted as 25% in the locale's style.
                args[0] = percentInstance.format(percent / 100.0);
                return ctx.getString(R.string.PremiumSaveBadge, args);
            } catch (Throwable ignored) {
                return "";
            }
        }
        return "";
    }

    /**
     * Ahorro del plan anual frente a doce mensualidades o, sin precio mensual,
     * frente a cuatro trimestres.
     */
    public static int annualSavingsPercent(double annualPrice, double quarterlyPrice, double monthlyPrice) {
        // Without an annual price there is no saving to show.
        if (annualPrice <= 0.0) {
            return 0;
        }
        double reference;
        if (monthlyPrice > 0.0) {
            // The monthly price takes precedence. For example, annual 60 against monthly 8 gives a
            // reference of 96, a 37% saving.
            reference = monthlyPrice * 12.0;
        } else {
            // The negated comparison also rejects NaN.
            if (!(quarterlyPrice > 0.0)) {
                return 0;
            }
            // Used only when no monthly price is set. For example, quarterly 20 gives a reference
            // of 80.
            reference = 4.0 * quarterlyPrice;
        }
        return savingsPercent(annualPrice, reference);
    }

    /** Porcentaje de ahorro redondeado hacia abajo; 0 si es menor del 5 %. */
    public static int savingsPercent(double price, double reference) {
        // Written as negations so that NaN in either argument also returns 0. A price at or above
        // the reference gives 0 as well.
        if (!(price <= 0.0) && !(reference <= 0.0) && !(price >= reference)) {
            // 1 - 60/96 = 0.375, which floors to 37.
            int percent = (int) Math.floor((1.0 - price / reference) * 100.0);
            // Savings under 5% are hidden. For example, 4.9% floors to 4 and returns 0.
            if (percent >= 5) {
                return percent;
            }
        }
        return 0;
    }

    public static double parseDoubleOrZero(String text) {
        double value = 0.0;
        // Null or empty text gives 0 without attempting a parse.
        if (text != null && !text.isEmpty()) {
            try {
                // Unparseable text also leaves 0.
                value = Double.parseDouble(text);
            } catch (NumberFormatException ignored) {
            }
        }
        return value;
    }

    // -----------------------------------------------------------------------
    // Lista cooperativa
    // -----------------------------------------------------------------------

    /**
     * Lee en streaming el JSON de la lista (campos Number/Activated) y encola
     * los numeros activos, volcando cada 1000. Devuelve cuantos ha guardado.
     */
    public static int parseCoopList(byte[] body, Context target, CancellationHandle cancellation) {
        try {
            int saved = 0;
            // An empty or null body is reported and gives 0 saved.
            if (body != null && body.length != 0) {
                JsonReader reader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(body), "UTF-8"));
                try {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Only the "Brivivan" array is read. Any other top-level key is
                        // skipped whole.
                        if (!"Brivivan".equals(reader.nextName())) {
                            reader.skipValue();
                            continue;
                        }
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // Cancellation is checked before each entry, so a cancelled download
                            // stops after at most one more entry.
                            if (cancellation != null && ((SpamNumbersUpdateTask) cancellation.owner).isCancelled()) {
                                throw new ListaCoop.FueCancelada("descarga cancelada");
                            }
                            reader.beginObject();
                            String number = null;
                            // -1 means Activated was missing or could not be parsed.
                            int activated = -1;
                            while (reader.hasNext()) {
                                String name = reader.nextName();
                                if ("Number".equals(name)) {
                                    // JsonReader.nextString also accepts a numeric token, so a
                                    // number sent as a JSON number is read as text.
                                    number = reader.nextString();
                                } else if ("Activated".equals(name)) {
                                    // Read as text and then parsed, so both "1" and 1 are
                                    // accepted. Any other value counts as not activated.
                                    String value = reader.nextString();
                                    try {
                                        activated = Integer.parseInt(value.trim());
                                    } catch (Exception e) {
                                        activated = -1;
                                    }
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                            // Only entries with a non-blank number and Activated exactly 1 are
                            // queued. Everything else is dropped without a count.
                            if (number != null && !number.trim().isEmpty() && activated == 1) {
                                saved++;
                                BlockedNumberQueue.addBlockedNumber(number, "", 0, true, target, Boolean.FALSE);
                                // Flushes on every 1000th saved entry. With 2500 entries, flushes
                                // happen at 1000 and 2000, and the caller writes the last 500. A
                                // failed flush aborts the whole parse.
                                if (saved % 1000 == 0 && !BlockedNumberQueue.flushPending()) {
                                    throw new ListaCoop.LoteNoEscrito();
                                }
                            }
                        }
                        reader.endArray();
                    }
                    reader.endObject();
                } finally {
                    try {
                        // The reader is closed whether parsing succeeds or throws, and errors from
                        // closing are ignored.
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
                return saved;
            }
            ErrorReporter.report("respuesta vacia");
            return 0;
        } catch (Throwable t) {
            // rethrow passes the original throwable on unchanged, so callers see the real
            // exception type.
            throw rethrow(t);
        }
    }

    /**
     * Sustituye la lista cooperativa por la descargada. Si algo falla antes de
     * cambiarla, se deshace lo escrito y la lista anterior se queda.
     */
    public static void replaceCoopList(byte[] body, Context ctx, CancellationHandle cancellation) {
        try {
            if (body != null && body.length != 0) {
                int length = body.length;
                try {
                    // Kilobytes rounded up: a 1025-byte body reports 2.
                    CrashReporter.getInstance().setLong("respuesta_kb", length <= 0 ? 0L : (length + 1023L) / 1024L);
                } catch (Throwable ignored) {
                }
                // Creates the list helper only if none is cached yet.
                if (MainActivity.blacklistDatabase == null) {
                    MainActivity.blacklistDatabase = new BlacklistDatabase(ctx);
                }
                boolean swapped = false;
                try {
                    try {
                        // Clearing the queue and the staging list first keeps leftovers from an
                        // earlier aborted run out of the new list.
                        BlockedNumberQueue.clearPending();
                        MainActivity.blacklistDatabase.clearCoopStaging();
                        int saved = parseCoopList(body, ctx, cancellation);
                        // Writes whatever stayed below the last multiple of 1000.
                        if (!BlockedNumberQueue.flushPending()) {
                            throw new ListaCoop.LoteNoEscrito();
                        }
                        // A negative result means the swap failed. The live list was not replaced.
                        if (MainActivity.blacklistDatabase.swapCoopList() < 0L) {
                            throw new IOException("no se ha podido cambiar la lista");
                        }
                        // Set only after the swap, so a later failure does not wipe a staging list
                        // that is already live.
                        swapped = true;
                        Log.v("webservice", "ListaCoop: " + saved + " numeros guardados (" + body.length + " bytes)");
                    } catch (ListaCoop.LoteNoEscrito notWritten) {
                        // Converted to an IOException whose message says the previous list remains
                        // in use.
                        throw new IOException("un lote no se ha podido escribir: la lista de antes se queda", notWritten);
                    } catch (IllegalStateException malformed) {
                        // JsonReader throws IllegalStateException when a token has the wrong type,
                        // for example an array where an object is expected. Malformed syntax is
                        // already an IOException and passes through unchanged.
                        throw new IOException("respuesta mal formada: " + malformed, malformed);
                    }
                } catch (Throwable t) {
                    // Cleanup on any failure, cancellation included: the queue is emptied and,
                    // unless the swap happened, the partial staging list is discarded.
                    BlockedNumberQueue.clearPending();
                    if (!swapped) {
                        try {
                            MainActivity.blacklistDatabase.clearCoopStaging();
                        } catch (Exception ignored) {
                        }
                    }
                    // The original error is rethrown after cleanup, so the caller still sees why
                    // it failed.
                    throw t;
                }
                // The queue is also cleared after a successful swap.
                BlockedNumberQueue.clearPending();
                return;
            }
            // An empty body is reported, and the current list stays unchanged.
            ErrorReporter.report("respuesta vacia");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Anota el uso del monton en el informe de fallos y levanta un aviso la
     * primera vez que se alcanza cada nivel de {@link #MEMORY_ALERT_LEVELS}.
     */
    public static void logHeapUsage(String where, boolean before) {
        try {
            Runtime runtime = Runtime.getRuntime();
            // Used heap = total - free, in whole MB.
            long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
            long maxMb = runtime.maxMemory() / 1048576L;
            CrashReporter reporter = CrashReporter.getInstance();
            reporter.setLong("monton_usado_mb", usedMb);
            reporter.setLong("monton_tope_mb", maxMb);
            reporter.setString("monton_medido_en", where);
            reporter.setLong(before ? "monton_antes_mb" : "monton_despues_mb", usedMb);
            Log.v("webservice", "ListaCoop: monton " + usedMb + "/" + maxMb + " MB (" + where + ")");
            // For example, 180 MB used of 256 MB gives 70%.
            int percent = maxMb > 0L ? (int) (usedMb * 100L / maxMb) : 0;
            int reached = 0;
            // Keeps the highest level reached. 85% matches 70 and 80, so reached is 80.
            for (int level : MEMORY_ALERT_LEVELS) {
                if (percent >= level) {
                    reached = level;
                }
            }
            // highestMemoryAlert is static, so each level alerts once per process. For example,
            // 72% and then 75% give one alert, and 83% gives a second.
            if (reached > highestMemoryAlert) {
                highestMemoryAlert = reached;
                StringBuilder builder = new StringBuilder("monton al ");
                builder.append(percent);
                builder.append(" % del tope: ");
                builder.append(usedMb);
                builder.append(" de ").append(maxMb).append(" MB (");
                String message = LogUtils.concat(builder, where, ")");
                // Recorded as a non-fatal exception so the report carries the message.
                reporter.recordException(new ListaCoop.MontonAlto(message));
            }
        } catch (Throwable ignored) {
        }
    }

    // -----------------------------------------------------------------------
    // Contadores
    // -----------------------------------------------------------------------

    /** Filas de LogTable de las ultimas {@code hours} horas. */
    public static int countLoggedCallsInLastHours(Context ctx, int hours) {
        try {
            if (MainActivity.blacklistDatabase == null) {
                MainActivity.blacklistDatabase = new BlacklistDatabase(ctx);
            }
            String[] args = new String[1];
            // The cutoff uses the default time zone. Locale.US keeps the digits ASCII.
            long since = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours);
            args[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(since));
            // Date is compared as text. With zero-padded yyyy-MM-dd HH:mm:ss values, alphabetical
            // order equals time order, so this works for rows stored in the same format.
            Cursor cursor = BlacklistDatabase.database.rawQuery("SELECT COUNT(*) FROM LogTable WHERE Date >= ?", args);
            if (cursor != null) {
                int result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                cursor.close();
                return result;
            }
            return 0;
        } catch (Throwable t) {
            LogUtils.warn("no se pudo contar lo bloqueado: ", "AvisosDeVuelta", t);
            // Any failure counts as 0 calls.
            return 0;
        }
    }

    /** Filas de una tabla; 0 ante cualquier fallo. */
    public static int countRows(Context ctx, String table) {
        try {
            if (MainActivity.blacklistDatabase == null) {
                MainActivity.blacklistDatabase = new BlacklistDatabase(ctx);
            }
            // The table name is concatenated into the SQL. Callers here pass fixed names.
            Cursor cursor = BlacklistDatabase.database.rawQuery("SELECT COUNT(*) FROM ".concat(table), null);
            if (cursor != null) {
                int result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                cursor.close();
                return result;
            }
        } catch (Throwable ignored) {
        }
        // Also returned for a null cursor or an error, so callers treat an unreadable table as
        // empty.
        return 0;
    }

    /** Relanza cualquier excepcion sin declararla. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // without wrapping. Its declared return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
