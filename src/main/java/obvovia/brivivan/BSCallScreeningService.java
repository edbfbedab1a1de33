/*
 * Decides how the system treats each incoming call and does the follow-up work once a verdict
 * exists. onScreenCall answers outgoing calls at once with a default response, which lets them
 * through, and starts a CallScreeningTask thread for the rest. applyVerdict answers the system
 * once per shared AtomicBoolean and logs how long the evaluation took. For blocked or silenced
 * calls it first asks CustomBroadcastReceiver.claimScreening, so the database log, analytics,
 * report and SMS are not repeated when the receiver's side already handled them. Warnings and
 * COMERCIAL_400 counting depend on the reason and run whether or not that claim succeeds. onCreate
 * starts a background warm-up before calls arrive.
 */
package obvovia.brivivan;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telephony.SmsManager;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;

import obvovia.brivivan.reportcall.NumberCall;
import obvovia.brivivan.reportcall.UseCase;

import app.core.StartupTask;

import unnamed.BlacklistDatabase;
import unnamed.LogUtils;
import unnamed.RoleHelper;

/**
 * Servicio de cribado de llamadas: Android le pide un veredicto para cada llamada entrante
 * antes de que el teléfono suene.
 */
public class BSCallScreeningService extends CallScreeningService {

    // Valor de Call.Details.DIRECTION_INCOMING.
    public static final int DIRECTION_INCOMING = 0;

    /** ¿Es esta app ahora mismo la app de cribado de llamadas? (Android 10+) */
    public static boolean isScreeningRoleHeld(Context context) {
        // RoleManager exists only from API 29 (Q), so older devices always report false without
        // touching it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false;
        try {
            RoleManager rm = context.getSystemService(RoleManager.class);
            // All three checks must pass. A null service or any exception thrown by the helpers
            // gives false rather than failing the caller.
            return rm != null && RoleHelper.isRoleAvailable(rm) && RoleHelper.isRoleHeld(rm);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Contesta al sistema con el veredicto (una sola vez por llamada) y hace el registro,
     * la analítica y los avisos que correspondan.
     */
    public final void applyVerdict(Call.Details details, ScreeningVerdict verdict, String number, long startMillis,
            AtomicBoolean responded) {
        // Only the first caller for a given flag goes past this point. Every later call with the
        // same flag returns without responding, logging or warning.
        if (!responded.compareAndSet(false, true)) {
            return;
        }
        CallScreeningService.CallResponse.Builder builder = new CallScreeningService.CallResponse.Builder();
        CustomBroadcastReceiver.ScreeningAction action = verdict.action;
        String label = verdict.label;
        CustomBroadcastReceiver.ScreeningReason reason = verdict.reason;
        // Rechazo total o silencio, según la acción del veredicto.
        int ordinal = action.ordinal();
        // The branch depends on the action's declaration position in its enum. Any other ordinal
        // leaves the builder at its defaults, which allow the call normally.
        if (ordinal == 1) {
            builder.setDisallowCall(true).setRejectCall(true).setSkipNotification(true).setSkipCallLog(true);
        } else if (ordinal == 2) {
            RoleHelper.silenceCall(builder);
        }
        CallScreeningService.CallResponse response = builder.build();
        try {
            // A failure to respond is logged and the bookkeeping below still runs.
            respondToCall(details, response);
        } catch (Throwable t) {
            Log.e("BSCallScreeningService", "respondToCall fallo", t);
        }
        // Wall-clock milliseconds since startMillis. The caller must pass a
        // System.currentTimeMillis value for this to mean anything.
        long elapsed = System.currentTimeMillis() - startMillis;
        Log.i("BSCallScreeningService", "onScreenCall verdict=" + action + " reason=" + reason
                + " evaluar=" + elapsed + "ms desdeArranqueDelProceso="
                + (AppBS.startElapsedMs == 0L ? -1L : SystemClock.elapsedRealtime() - AppBS.startElapsedMs)
                + "ms");
        // Evaluations under 2 s send no event. For example, 3500 ms falls in "3s", 4999 ms in "4s"
        // and 7000 ms in "5s+".
        if (elapsed >= 2000L) {
            Bundle params = new Bundle();
            params.putString("bucket", elapsed < 3000L ? "2s" : elapsed < 4000L ? "3s" : elapsed < 5000L ? "4s" : "5s+");
            params.putString("cold_start", AnalyticsUtil.getStartupRecency());
            AnalyticsUtil.logAnalyticsEvent(this, "SCREENING_SLOW", params);
        }
        CustomBroadcastReceiver.ScreeningReason spamReason = CustomBroadcastReceiver.ScreeningReason.SPAM;
        if (action == CustomBroadcastReceiver.ScreeningAction.BLOCK) {
            long creationTime = details.getCreationTimeMillis();
            boolean isSpam = reason == spamReason;
            boolean isUnknown = reason == CustomBroadcastReceiver.ScreeningReason.UNKNOWN;
            boolean labelHasQuestionMark = label != null && label.indexOf('?') >= 0;
            String logName;
            // A null number or an UNKNOWN reason always logs "Desconocido". Otherwise a label is
            // shown unless it is null or contains '?'. For example, label "Juan?" falls back to
            // the number.
            if (number != null && !isUnknown) {
                logName = (label != null && !labelHasQuestionMark) ? label : number;
            } else {
                logName = "Desconocido";
            }
            // A false result skips the whole block below for this number and creation time, so the
            // database log, analytics, report and SMS are not duplicated.
            if (!CustomBroadcastReceiver.claimScreening(number, creationTime)) {
                Log.i("BSCallScreeningService", "bookkeeping ya hecho por el receiver, no duplicamos: ".concat(logName));
            } else {
                try {
                    // Each step has its own try, so a database failure does not stop analytics,
                    // the report or the SMS.
                    BlacklistDatabase.getInstance(this);
                    // The fifth argument is true here, while the silence branch passes false. The
                    // reason name is stored as given.
                    BlacklistDatabase.logBlockedCall(logName, verdict.logDetail, this, isSpam, true, reason.name());
                } catch (Throwable t) {
                    Log.e("BSCallScreeningService", "SetLog failed", t);
                }
                try {
                    if (CustomBroadcastReceiver.claimBlockedNumber(number)) {
                        // The shared instance is created lazily because this service can run
                        // without MainActivity having set it.
                        if (MainActivity.analytics == null) {
                            MainActivity.analytics = FirebaseAnalytics.getInstance(this);
                        }
                        Bundle params = new Bundle();
                        params.putString("reason", reason.name().toLowerCase());
                        MainActivity.analytics.logEvent("BLOCKED_NUMBER", params);
                        CustomBroadcastReceiver.logFirstBlock(this);
                        CustomBroadcastReceiver.recordMilestone(this, number, "block");
                    }
                } catch (Exception ignored) {
                }
                try {
                    // Spam blocks and app-list blocks are reported under different use cases. The
                    // elapsed evaluation time travels with the report.
                    new NumberCall(this, number, isSpam ? UseCase.BLOCKED_BY_SPAM : UseCase.BLOCKED_BY_APP, null,
                            elapsed, null).sendToServer();
                } catch (Exception e) {
                    Log.e("BSCallScreeningService", "NumberCall report failed", e);
                }
                // Respuesta automática por SMS a los números bloqueados que no son spam.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The auto-reply goes only when the preference is on, the number is known, the
                // reason is not UNKNOWN and the call is not spam. Without a stored text, the
                // default string is sent.
                if (prefs.getBoolean("Enviar_missatge", false) && number != null && !isUnknown && !isSpam) {
                    try {
                        SmsManager manager = SmsManager.getDefault();
                        String text = prefs.getString("Missatge_text", "no possible to attend");
                        manager.sendTextMessage(number, null, text, null, null);
                    } catch (Exception e) {
                        LogUtils.logError(e, "sms exception: ", "BSCallScreeningService");
                    }
                }
            }
        } else if (action == CustomBroadcastReceiver.ScreeningAction.SILENCE) {
            // Silenced calls keep the same once-per-call rule as blocks, but they log the raw
            // number, which may be null, instead of a display name.
            if (CustomBroadcastReceiver.claimScreening(number, details.getCreationTimeMillis())) {
                try {
                    BlacklistDatabase.getInstance(this);
                    BlacklistDatabase.logBlockedCall(number, verdict.logDetail, this, reason == spamReason, false,
                            reason.name());
                } catch (Throwable t) {
                    Log.e("BSCallScreeningService", "SetLog de silenciada fallo", t);
                }
            } else {
                Log.i("BSCallScreeningService", "silenciada ya registrada por el otro camino, no duplicamos");
            }
        }
        // This runs for any action, as long as the reason is SUSPICIOUS and shouldWarn allows a
        // warning for this number.
        if (reason == CustomBroadcastReceiver.ScreeningReason.SUSPICIOUS && CustomBroadcastReceiver.claimNotification(number)) {
            try {
                CustomBroadcastReceiver.showSuspiciousAlert(this, number, number);
            } catch (Exception e) {
                Log.e("BSCallScreeningService", "warnSuspicious failed", e);
            }
        }
        CustomBroadcastReceiver.ScreeningReason comercialReason = CustomBroadcastReceiver.ScreeningReason.COMERCIAL_400;
        CustomBroadcastReceiver.ScreeningAction allowAction = CustomBroadcastReceiver.ScreeningAction.ALLOW;
        if (action == allowAction && reason == comercialReason && CustomBroadcastReceiver.claimNotification(number)) {
            try {
                CustomBroadcastReceiver.showComercial400Alert(this, number);
            } catch (Exception e) {
                Log.e("BSCallScreeningService", "warnComercial400 failed", e);
            }
        }
        // Counting depends only on the reason and CustomBroadcastReceiver.claimComercialLog, not on
        // the action. The mode falls back to "silence" when the preference is missing, stored as
        // null, or unreadable (getString throws on a non-string value).
        if (reason == comercialReason && CustomBroadcastReceiver.claimComercialLog(number)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String mode = "silence";
            if (prefs != null) {
                try {
                    String stored = prefs.getString("Comercial400_mode", "silence");
                    if (stored != null) {
                        mode = stored;
                    }
                } catch (Exception ignored) {
                }
            }
            Commercial400Helper.logApplied(mode, "screening");
        }
        // A confirmed-spam call that was still allowed gets a warning named after its label, or
        // after the number when there is no label.
        if (action == allowAction && reason == spamReason && CustomBroadcastReceiver.claimNotification(number)) {
            String name = label != null ? label : number;
            try {
                CustomBroadcastReceiver.showSpamAlert(this, number, name);
            } catch (Exception e) {
                Log.e("BSCallScreeningService", "warnConfirmedSpam failed", e);
            }
        }
    }

    /** Precalienta en segundo plano lo que necesita el cribado. */
    @Override
    public final void onCreate() {
        super.onCreate();
        Context appContext = getApplicationContext();
        // The application context is passed so the warm-up thread does not hold on to the service
        // instance.
        new Thread(new StartupTask(appContext, 1), "bs-screening-warmup").start();
    }

    /**
     * The direction defaults to incoming, so a failed lookup of the direction (the catch includes
     * Errors) still leads to screening the call.
     */
    @Override
    public final void onScreenCall(@SuppressWarnings("deprecation") Call.Details details) {
        int direction = DIRECTION_INCOMING;
        try {
            direction = details.getCallDirection();
        } catch (Throwable t) {
            // Esto nunca debe tumbar el cribado: ante la duda, se trata como entrante.
            Log.w("BSCallScreeningService", "getCallDirection fallo, se trata como entrante", t);
        }
        // An empty builder yields a response that allows the outgoing call unchanged. The method
        // returns before any task thread starts.
        if (direction == Call.Details.DIRECTION_OUTGOING) {
            // El cribado solo mira llamadas entrantes: las salientes se dejan pasar sin tocar.
            try {
                respondToCall(details, new CallScreeningService.CallResponse.Builder().build());
            } catch (Throwable t) {
                Log.e("BSCallScreeningService", "respondToCall fallo", t);
            }
            return;
        }
        // Any value other than incoming or outgoing is reported to analytics, then screened like
        // an incoming call.
        if (direction != DIRECTION_INCOMING) {
            // Dirección desconocida: se registra en analítica.
            Bundle params = new Bundle();
            params.putString("cold_start", AnalyticsUtil.getStartupRecency());
            AnalyticsUtil.logAnalyticsEvent(this, "SCREENING_DIRECTION_UNKNOWN", params);
        }
        // Todo el trabajo en hilo: no retrasamos la contestación del sistema.
        new Thread(new CallScreeningTask(this, details), "bs-screening").start();
    }
}
