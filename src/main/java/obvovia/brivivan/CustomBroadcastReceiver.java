/*
 * Screens incoming calls: the receiver reacts to phone-state broadcasts, decides for each ringing
 * call whether to let it ring, hang up, silence it or show a warning, and follows the call through
 * ringing, off-hook and idle to report how it ended. rebuildCaches copies BlacklistDatabase's
 * white, blocked and suspicious maps into static hash indexes. findInWhiteList, findInBlackList
 * and getSuspiciousScore then look a number up by exact variants, then by its last 8 or 7 digits,
 * and, for the two list lookups, finally by a slow scan that also handles '?' wildcards.
 * screenCall returns a verdict for a caller to act on, while onReceive runs the same order of
 * rules itself through applyAction and endCallSafely. Static fields carry the call's state from
 * one broadcast to the next, and the claim methods use 15-second windows so the same number is not
 * logged or notified twice.
 */
package obvovia.brivivan;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import alerts.AlertNotifier;

import calls.CallEnder;

import config.FeatureFlags;

import contacts.NumberMatcher;

import app.ui.IntStringPair;
import app.ui.OutsideTouchListener;
import app.ui.OverlayAlertTask;
import app.ui.QuickFeedbackClick;
import app.ui.QuickFeedbackListener;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.ForensicCategory;
import unnamed.NumberAnalysis;

import crash.CrashReporter;

import io.michaelrocks.libphonenumber.android.a_2;

import logging.Logger2;

import overlay.OverlayDismisser;

import permissions.PermissionHelper;

import app.verification.VerificationHelper;

import rating.RateHelper;

import app.spamcheck.AbstractDecoder;

import app.core.StartupTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import obvovia.brivivan.reportcall.NumberCall;
import obvovia.brivivan.reportcall.UseCase;

public class CustomBroadcastReceiver extends BroadcastReceiver {
    /**
     * Filled on first use by getCountryIso and not recomputed afterwards, so a later change of
     * network or SIM country is not picked up.
     */
    public static String cachedCountryIso;
    // filtro de interrupcion anterior
    public static int previousInterruptionFilter;
    // estado de la llamada procesado en el evento anterior
    public static int callState;
    // si la llamada actual esta bloqueada o silenciada
    public static boolean blockPending;
    // indica si el filtro de interrupcion ha sido cambiado
    public static boolean interruptionFilterChanged;
    // indica que la llamada entrante ya ha sido tratada
    public static boolean incomingHandled;
    // indica si se puede sugerir el numero al colgar
    public static boolean suggestionAllowed = true;
    /**
     * The generic alert overlay, as a view and window manager pair; dismissOverlay reads both,
     * clears them and removes the view.
     */
    public static View overlayView;
    public static boolean whitelistMatched;
    public static WindowManager overlayWindowManager;
    public static boolean blockedByFilter;
    /**
     * Delayed task on overlayHandler; dismissOverlay cancels it so it cannot fire after the view
     * has already been removed.
     */
    public static OverlayDismisser overlayRemover;
    // momento (uptime) y estado de pantalla con que se mostro el aviso de llamada
    public static long callOverlayShownAt;
    public static String callOverlayInfo;
    // se ha mostrado un aviso de identificacion durante esta llamada
    public static boolean pendingIdFeedback;
    // indica que la llamada ha sido contestada
    public static boolean answered;
    /**
     * The feedback view, its window manager and its timed remover are set together when the
     * quick-feedback prompt is added, and they are cleared together by dismissFeedbackOverlay.
     */
    public static View feedbackView;
    public static WindowManager feedbackWindowManager;
    public static OverlayDismisser feedbackRemover;
    /**
     * Same trio for the suspicious-number overlay; dismissSuspiciousOverlay cancels the remover
     * and clears both references.
     */
    public static View suspiciousView;
    public static WindowManager suspiciousWindowManager;
    public static OverlayDismisser suspiciousRemover;
    /**
     * Set to TRUE when onReceive shows a spam alert instead of blocking; at idle it turns the
     * report into ID_ANSWERED or ID_NOT_ANSWERED and is then reset to FALSE.
     */
    public static Boolean spamAlertActive = Boolean.FALSE;
    /**
     * Both mainHandler and overlayHandler post to the main looper, which is needed because window
     * views must be added and removed on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // numero de la lista que ha coincidido
    public static String currentNumber = null;
    /**
     * Ringing number kept for endCall, which uses it to deduplicate the BLOCKED_NUMBER event and
     * for the milestone.
     */
    public static String pendingNumber = null;
    // numero de la llamada entrante
    public static String incomingNumber = null;
    // ultimo estado procesado, con su numero y marca de tiempo, para filtrar eventos duplicados
    public static int lastState = -1;
    public static String lastCallNumber = null;
    public static long lastStateMillis = 0L;
    // cuando el sistema recibe el evento de la llamada
    public static long lastReceiveMillis = 0L;
    // hora en que se colgo la llamada
    public static long endCallMillis = 0L;
    /**
     * Wall-clock time of the ringing-to-off-hook change; subtracting it from answeredMillis gives
     * the talk time reported for answered calls.
     */
    public static long firstAnsweredMillis = 0L;
    /**
     * Built by whichever branch classifies the call, then sent and cleared at the end of
     * onReceive, so each report goes out at most once.
     */
    public static NumberCall currentCall = null;
    /**
     * Placeholder caller IDs that isUnknownCaller treats as no real number. The comparison is
     * exact and case-sensitive, so a value is only caught if it appears here in that same
     * spelling.
     */
    public static final String[] invalidNumbers = {
        "", " ", "N", "NNN", "1", "11", "-1", "2", "-2", "44", "0", "00", "000", "0000", "00000", "000000",
        "0000000", "00000000", "000000000", "0000000000", "00000000000", "000000000000", "0000000000000",
        "unavailable", "RESTRICTED", "PRIVATE NUMBER", "ABSENT", "ABSENTNUMBER", "PRIVATENUMBER", "PRIVATE",
        "anonymous", "Desconocido", "*", ",", "333", ""
    };

    // -1 = aun no calculado
    public static volatile int cachedCountryCodeLength = -1;

    // -1 = aun no calculado
    public static volatile int cachedWildcardMinMatch = -1;

    /**
     * Exact indexes map each variant of a stored number (raw, normalized, international, and for
     * the white and type-0 lists also E.164) to a pair of category and raw number. The Last8 and
     * Last7 indexes map a digit tail to a list of such pairs, because several stored numbers can
     * share a tail.
     */
    public static final HashMap whiteExact      = new HashMap<>();
    public static final HashMap whiteLast8      = new HashMap<>();
    public static final HashMap whiteLast7      = new HashMap<>();
    // entradas con tipo de bloqueo 0
    public static final HashMap blockedExact    = new HashMap<>();
    public static final HashMap blockedLast8    = new HashMap<>();
    public static final HashMap blockedLast7    = new HashMap<>();
    // entradas con tipo de bloqueo distinto de 0
    public static final HashMap blackExact      = new HashMap<>();
    public static final HashMap blackLast8      = new HashMap<>();
    public static final HashMap blackLast7      = new HashMap<>();
    public static final HashMap suspiciousExact = new HashMap<>();
    public static final HashMap suspiciousLast8 = new HashMap<>();
    public static final HashMap suspiciousLast7 = new HashMap<>();
    /**
     * Size of each source map at the last rebuild; -1 means never built. rebuildCaches rebuilds a
     * group only when the live size differs from this count.
     */
    public static volatile int whiteCount      = -1;
    public static volatile int blockedCount    = -1;
    public static volatile int suspiciousCount = -1;
    /**
     * Score of the latest behavioural warning; spam alerts and the idle state reset it to 0.
     */
    public static int lastSuspiciousScore = 0;
    /**
     * cachesBuilt turns on the index lookups; indexing stops ensureCachesReady from starting a
     * second build thread while one is pending.
     */
    public static volatile boolean cachesBuilt = false;
    public static volatile boolean indexing = false;
    /**
     * Number, time and call id of the last screening that claimScreening accepted.
     */
    public static String lastScreenedNumber = null;
    public static long lastScreenedMs = 0L;
    public static long lastScreenedCallId = 0L;
    /**
     * Reason of the latest alert, set by the spam alert paths.
     */
    public static volatile ScreeningReason currentScreeningReason = ScreeningReason.NONE;
    public static String lastNotifiedNumber = null;
    public static long lastNotifiedMs = 0L;
    public static String lastComercialLogNumber = null;
    public static long lastComercialLogMs = 0L;
    public static final Handler overlayHandler = new Handler(Looper.getMainLooper());
    public static String lastBlockedNumber = null;
    public static long lastBlockedMillis = 0L;
    public static String lastMilestoneNumber = null;
    public static long lastMilestoneMillis = 0L;
    /**
     * Instance fields are only meaningful during the onReceive call that set them, plus the
     * listener or endCall work that onReceive starts on the same object.
     */
    public SharedPreferences prefs;
    public TelephonyManager telephonyManager;
    public CallStateListener callStateListener;
    public long answeredMillis = 0L;
    /**
     * Set just before applyAction so that endCall can put the reason's lowercase name in the
     * BLOCKED_NUMBER event.
     */
    public ScreeningReason pendingReason = ScreeningReason.NONE;

    /**
     * Before the indexes exist, this falls back to a linear suffix scan of blockedNumbers limited
     * to entries whose value is 1. Once they exist it checks blackExact, which holds every
     * non-zero type, by four variants and then by 8- and 7-digit tails. Each tail candidate is
     * confirmed with numbersMatch.
     */
    public static boolean isInBlockList(Context context, String number) {
        if (number == null) {
            return false;
        }
        if (!cachesBuilt) {
            return findBySuffix(BlacklistDatabase.blockedNumbers, number, 1) != null;
        }
        String e164 = formatE164(number, getCountryIso(context));
        String normalized = normalizeNumber(number);
        String intl = toInternational(normalized);
        if (e164 != null && blackExact.containsKey(e164)) return true;
        if (blackExact.containsKey(number)) return true;
        if (normalized != null && blackExact.containsKey(normalized)) return true;
        if (intl != null && blackExact.containsKey(intl)) return true;
        // Tails are only compared for numbers with at least 9 digits, matching the rule used when
        // the tail indexes are built. For example, "612345678" has 9 digits and is looked up under
        // "12345678" and "2345678", while a 6-digit short code is not.
        if (digitsOnly(normalized).length() < 9) {
            return false;
        }
        String tail8 = lastDigitsOfNumber(8, normalized);
        String tail7 = lastDigitsOfNumber(7, normalized);
        return (tail8 != null && findInList(context, (List) blackLast8.get(tail8), number) != null)
                || (tail7 != null && findInList(context, (List) blackLast7.get(tail7), number) != null);
    }

    /**
     * A null number counts as unknown. Any other value is unknown only if it equals one of the
     * invalidNumbers entries exactly.
     */
    public static boolean isUnknownCaller(String number) {
        if (number == null) return true;
        for (String invalid : invalidNumbers) {
            if (number.equals(invalid)) return true;
        }
        return false;
    }

    /**
     * Tries the network country first, then the SIM country, then the default locale, and
     * upper-cases the result. If anything throws, it stores "US". The result is cached for the
     * life of the process.
     */
    public static String getCountryIso(Context context) {
        if (cachedCountryIso != null) return cachedCountryIso;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String country = null;
            if (telephony != null) {
                country = telephony.getNetworkCountryIso();
                if (country == null || country.isEmpty()) {
                    country = telephony.getSimCountryIso();
                }
            }
            if (country == null || country.isEmpty()) {
                country = Locale.getDefault().getCountry();
            }
            cachedCountryIso = (country != null) ? country.toUpperCase(Locale.US) : "US";
        } catch (Exception e) {
            cachedCountryIso = "US";
        }
        return cachedCountryIso;
    }

    /**
     * Creates the shared analytics instance on demand. Any failure is swallowed so that the
     * calling block or hang-up path goes on.
     */
    public static void logBlockAnalytics(Context context, String event) {
        try {
            if (MainActivity.analytics == null) {
                MainActivity.analytics = FirebaseAnalytics.getInstance(context);
            }
            MainActivity.analytics.logEvent(event, null);
        } catch (Exception ignored) {
            // la analitica nunca puede romper un bloqueo
        }
    }

    // registra una sola vez por instalacion el primer bloqueo
    public static void logFirstBlock(Context context) {
        // The flag is written before the event is sent, so a failure while sending still stops a
        // second FIRST_BLOCK from being logged.
        try {
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            if (!p.getBoolean("first_block_logged", false)) {
                p.edit().putBoolean("first_block_logged", true).apply();
                if (MainActivity.analytics == null) {
                    MainActivity.analytics = FirebaseAnalytics.getInstance(context);
                }
                MainActivity.analytics.logEvent("FIRST_BLOCK", null);
            }
        } catch (Throwable ignored) { }
    }

    // compara los ultimos `digitCount` caracteres numericos.
    public static boolean matchesLastDigits(int digitCount, String left, String right) {
        // Walks both strings from the end, skipping non-digits, and compares digit by digit. For
        // example, "612-345" and "+34 612345" with digitCount 6 both reduce to 612345, so the
        // result is true. With digitCount 9 the left string runs out of digits and the result is
        // false.
        int i = left.length() - 1;
        int j = right.length() - 1;
        for (int matched = 0; matched < digitCount; matched++) {
            while (i >= 0 && (left.charAt(i) < '0' || left.charAt(i) > '9')) i--;
            while (j >= 0 && (right.charAt(j) < '0' || right.charAt(j) > '9')) j--;
            if (i < 0 || j < 0 || left.charAt(i) != right.charAt(j)) return false;
            i--;
            j--;
        }
        return true;
    }

    /**
     * If the platform comparison throws, the fallback compares only the last 7 digits of both
     * normalized numbers. A side with fewer than 7 digits gets a null tail and gives false.
     */
    public static boolean numbersMatch(Context context, String dbNumber, String number) {
        try {
            return PhoneNumberUtils.compare(context, dbNumber, number);
        } catch (Exception e) {
            String dbNorm = normalizeNumber(dbNumber);
            String incNorm = normalizeNumber(number);
            String dbTail = lastDigitsOfNumber(7, dbNorm);
            String incTail = lastDigitsOfNumber(7, incNorm);
            return dbTail != null && dbTail.equals(incTail);
        }
    }

    /**
     * Null becomes an empty string, so callers can call length() without a null check.
     */
    public static String digitsOnly(String s) {
        if (s == null) return "";
        int n = s.length();
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') sb.append(c);
        }
        return sb.toString();
    }

    // construye los indices en un hilo aparte
    public static void ensureCachesReady(Context context) {
        // The check and the flag write are not atomic. The build itself runs in StartupTask on a
        // thread named "bs-indices", so the caller returns at once and lookups use the slow paths
        // until cachesBuilt turns true.
        if (cachesBuilt || indexing) return;
        indexing = true;
        new Thread(
                new StartupTask(context, 2),
                "bs-indices"
        ).start();
    }

    /**
     * Hides the category line when the number has no forensic category or its category has no
     * label resource (0). It also logs whether a shown category came from user reports ("usuario")
     * or from analysis.
     */
    public static void showSpamCategory(Context context, View view, String number) {
        TextView categoryView = (TextView) view.findViewById(R.id.SpamAlertCategory);
        if (categoryView == null) {
            return;
        }
        ForensicCategory info = BlacklistDatabase.getForensicCategory(context, number);
        int labelRes = info == null ? 0 : NumberAnalysis.getCategoryLabelRes(info.category);
        if (labelRes == 0) {
            categoryView.setVisibility(View.GONE);
            return;
        }
        categoryView.setText(labelRes);
        categoryView.setVisibility(View.VISIBLE);
        try {
            FirebaseAnalytics analytics = MainActivity.analytics;
            if (analytics != null) {
                analytics.logEvent("usuario".equals(info.source) ? "CATEGORY_SHOWN_USUARIO" : "CATEGORY_SHOWN_ANALISIS", null);
            }
        } catch (Throwable ignored) { }
    }

    /**
     * Turns a leading "00" into "+", so "0034612345678" becomes "+34612345678". Other values are
     * only trimmed.
     */
    public static String toInternational(String normalized) {
        if (normalized == null) return null;
        String trimmed = normalized.trim();
        if (trimmed.startsWith("00")) {
            return "+" + trimmed.substring(2);
        }
        return trimmed;
    }

    /**
     * The first entry written for a key wins. When two stored numbers normalize to the same key,
     * the one met first while iterating the copied map owns it, and that order is not defined for
     * a HashMap.
     */
    public static void putEntryIfAbsent(HashMap map, String key, Integer category, String rawNumber) {
        if (key == null || key.isEmpty()) return;
        if (!map.containsKey(key)) {
            map.put(key, new IntStringPair(category, rawNumber));
        }
    }

    public static void removeWindowSafely(WindowManager wm, View view) {
        try {
            // Only attached views are removed; removing a detached view would throw, and any throw
            // here is logged rather than propagated.
            if (wm != null && view != null && view.isAttachedToWindow()) {
                wm.removeView(view);
            }
        } catch (Throwable t) {
            Log.w("CustomBroadcastReceiver", "no se pudo quitar la ventana flotante: " + t);
        }
    }

    public static void dismissOverlay() {
        // The fields are cleared before removeView, so a repeated or concurrent dismiss finds
        // nothing to remove.
        OverlayDismisser remover = overlayRemover;
        if (remover != null) {
            overlayHandler.removeCallbacks(remover);
            overlayRemover = null;
        }

        View view = overlayView;
        ViewManager manager = overlayWindowManager;
        overlayView = null;
        overlayWindowManager = null;

        if (view != null && manager != null) {
            try {
                manager.removeView(view);
            } catch (Exception e) {
                Logger2.logError(e, "no se pudo retirar el overlay: ", "CustomBroadcastReceiver");
            }
        }
    }

    /**
     * Posts the alert to the main-looper handler using the application context. A null or empty
     * number is shown as the localized "unknown" label.
     */
    public static void showOverlayAlert(Context context, String rawNumber, boolean isBlocked) {
        Context appContext = context.getApplicationContext();
        String label = rawNumber == null || rawNumber.isEmpty()
                ? appContext.getString(R.string.desconocido) : rawNumber;
        overlayHandler.post(new OverlayAlertTask(appContext, label, isBlocked));
    }

    /**
     * Example: lastDigitsOfNumber(7, "+34 612 345 678") strips the number to "34612345678" and
     * returns "2345678".
     */
    public static String lastDigitsOfNumber(int dataSize, String normalized) {
        return lastDigitsOf(dataSize, digitsOnly(normalized));
    }

    public static String lastDigitsOf(int dataSize, String digits) {
        // Returns null, not a shorter string, when there are fewer digits than requested. Callers
        // treat null as "no tail".
        if (digits == null || digits.length() < dataSize) {
            return null;
        }
        return digits.substring(digits.length() - dataSize);
    }

    public static void showComercial400Alert(Context context, String number) {
        // Records the call under code 6 and shows the commercial-400 notification. The
        // notification falls back to the localized "unknown" label when the number is missing.
        RateHelper.updateLast(number, "commercial_400");
        recordMilestone(context, number, "ident");
        try {
            MainActivity.blacklistDatabase.logBlockedCall(number, 6, context, false, false, null);
        } catch (Exception e) {
            Logger2.logError(e, "no se pudo registrar el aviso de comercial 400: ", "CustomBroadcastReceiver");
        }
        String label = number != null && !number.isEmpty() ? number : context.getString(R.string.desconocido);
        AlertNotifier.showComercial400Notification(context, number,
                context.getString(R.string.Comercial400AlertHeader),
                context.getString(R.string.Comercial400AlertBody, label));
    }

    /**
     * Logs code 4 with the fourth argument true and always shows the spam notification. The
     * overlay is added only when the app may draw over other apps; a failed permission check also
     * skips it.
     */
    public static void showSpamAlert(BSCallScreeningService service, String number, String matchedNumber) {
        RateHelper.updateLast(number, "spam_alert");
        recordMilestone(service, number, "ident");
        lastSuspiciousScore = 0;
        currentScreeningReason = ScreeningReason.SPAM;
        logAlertNumber(ScreeningReason.SPAM.name().toLowerCase());
        try {
            MainActivity.blacklistDatabase.logBlockedCall(matchedNumber, 4, service, true, false, null);
        } catch (Exception e) {
            Logger2.logError(e, "no se pudo registrar el aviso de spam: ", "CustomBroadcastReceiver");
        }
        AlertNotifier.showSpamNotification(service, number, 0, true);
        try {
            if (!Settings.canDrawOverlays(service)) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        showOverlayAlert(service, number, true);
    }

    public static void showSuspiciousAlert(Context context, String number, String matchedNumber) {
        RateHelper.updateLast(number, "suspicious");
        recordMilestone(context, number, "ident");
        int score;
        // Without a database instance, or if the lookup throws, the score is 0. That value then
        // lands in the "low" bucket and the "algo_sospechoso" level.
        try {
            if (MainActivity.blacklistDatabase != null) {
                score = MainActivity.blacklistDatabase.getSuspiciousScore(context, number);
            } else {
                score = 0;
            }
        } catch (Exception e) {
            score = 0;
        }
        lastSuspiciousScore = score;
        try {
            if (MainActivity.analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("source", "behaviour");
                // Buckets: a score of 75 gives "high" and "muy_sospechoso", 55 gives "med" and
                // "algo_sospechoso", and 30 gives "low" and "algo_sospechoso".
                bundle.putString("confidence_bucket", score >= 70 ? "high" : score >= 50 ? "med" : "low");
                bundle.putString("shown_level", score >= 70 ? "muy_sospechoso" : "algo_sospechoso");
                MainActivity.analytics.logEvent("SUSPICIOUS_WARNING_SHOWN", bundle);
            }
        } catch (Exception ignored) { }
        try {
            MainActivity.blacklistDatabase.logBlockedCall(matchedNumber, 5, context, false, false, null);
        } catch (Exception e) {
            Logger2.logError(e, "no se pudo registrar el sospechoso: ", "CustomBroadcastReceiver");
        }
        AlertNotifier.showSpamNotification(context, number, score, false);
        try {
            if (!Settings.canDrawOverlays(context)) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        showOverlayAlert(context, number, false);
    }

    // evalua un patron con comodines '?' contra los candidatos del numero entrante
    public static boolean matchesAnyWildcard(Context context, String pattern, String[] candidates) {
        // A pattern without '?' never matches here; plain numbers are compared elsewhere with
        // numbersMatch.
        if (pattern.indexOf('?') < 0) return false;
        int minMatch = cachedWildcardMinMatch;
        // The minimum digit count comes from remote config and is read once. A failed read caches
        // 0, which turns the minimum off for the rest of the process.
        if (minMatch < 0) {
            minMatch = 0;
            try {
                if (MainActivity.remoteConfig == null)
                    MainActivity.remoteConfig = FeatureFlags.getInstance();
                minMatch = (int) MainActivity.remoteConfig.getLong("WILDCARD_ANDROID_MIN_MATCH_DIGITS");
            } catch (Throwable t) { }
            cachedWildcardMinMatch = minMatch;
        }
        // A pattern with fewer digits than the minimum, as counted by
        // VerificationHelper.countDigits, is rejected before any candidate is tried. This keeps
        // very loose patterns from matching.
        if (minMatch > 0) {
            try {
                if (VerificationHelper.countDigits(pattern, false) < minMatch) {
                    return false;
                }
            } catch (Throwable t) { }
        }
        // Every non-empty candidate variant is tried. An exception from one candidate is ignored
        // and the loop moves on to the next.
        for (String candidate : candidates) {
            if (candidate == null || candidate.isEmpty()) continue;
            try {
                if (VerificationHelper.matchesWildcard(candidate, pattern)) return true;
            } catch (Exception e) { }
        }
        return false;
    }

    /**
     * Groups pairs under a shared tail key and skips a raw number already in that list, so
     * re-adding the same entry does not grow it.
     */
    public static void addToMultiMap(HashMap map, String key, Integer category, String rawNumber) {
        if (key == null || key.isEmpty()) return;
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList<>(1);
            map.put(key, list);
        }
        for (Object item : list) {
            String existing = ((IntStringPair) item).value;
            if (existing != null && existing.equals(rawNumber)) {
                return;
            }
        }
        list.add(new IntStringPair(category, rawNumber));
    }

    // dispara BLOCK_MILESTONE para los primeros bloqueos de una instalacion nueva
    public static synchronized void recordMilestone(Context context, String number, String milestoneKind) {
        try {
            long now = System.currentTimeMillis();
            if (sameNumber(number, lastMilestoneNumber)
                    && now - lastMilestoneMillis < 15000L) {
                return;
            }
            lastMilestoneNumber = number;
            lastMilestoneMillis = now;

            try {
                // If the rating prompt is allowed and no rating request time is stored yet, this
                // marks a request as pending for the UI.
                if (RateHelper.shouldShowRatePrompt(context, 1)) {
                    SharedPreferences b = PreferenceManager.getDefaultSharedPreferences(context);
                    if (b.getLong("valoracionPedidaMs", 0L) == 0L) {
                        b.edit().putBoolean("valoracionPendiente", true).apply();
                    }
                }
            } catch (Throwable ignored) { }

            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            int n = p.getInt("milestone_n", 0);
            // At most five BLOCK_MILESTONE events are sent per installation, counted in
            // milestone_n.
            if (n >= 5) return;

            boolean fresh;
            // An install counts as fresh only when its last update time is within 1 second of its
            // first install time. This is decided once and stored in milestone_medible, so later
            // updates do not change the answer.
            if (p.contains("milestone_medible")) {
                fresh = p.getBoolean("milestone_medible", false);
            } else {
                boolean m;
                try {
                    PackageInfo info =
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    m = (info.lastUpdateTime - info.firstInstallTime) < 1000L;
                } catch (Throwable ignoredAttempt) {
                    m = false;
                }
                fresh = m;
                p.edit().putBoolean("milestone_medible", m).apply();
            }
            if (!fresh) return;

            long firstInstall;
            try {
                firstInstall = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Throwable t) {
                return;
            }
            int next = n + 1;
            p.edit().putInt("milestone_n", next).apply();
            // Whole days since the first install. For example, an install 3 days and 5 hours old
            // gives 3. The value is clamped at 0 in case the clock is behind the install time.
            long days = (System.currentTimeMillis() - firstInstall) / 86400000L;
            if (days < 0L) days = 0L;
            if (MainActivity.analytics == null) {
                MainActivity.analytics = FirebaseAnalytics.getInstance(context);
            }
            Bundle b = new Bundle();
            b.putLong("milestone", next);
            b.putLong("days_since_install", days);
            b.putString("milestone_kind", milestoneKind);
            MainActivity.analytics.logEvent("BLOCK_MILESTONE", b);
        } catch (Throwable ignored) { }
    }

    // reconstruye los indices solo si ha cambiado el tamano de alguna lista
    public static void rebuildCaches(Context context) {
        if (cachesBuilt) {
            ConcurrentHashMap white = BlacklistDatabase.whiteNumbers;
            int whiteNow;
            if (white == null) {
                whiteNow = 0;
            } else {
                // A failed size read leaves -1, which differs from any stored count after a build
                // and so forces a rebuild.
                whiteNow = -1;
                try {
                    whiteNow = white.size();
                } catch (Throwable t) { }
            }
            if (whiteNow == whiteCount) {
                ConcurrentHashMap blocked = BlacklistDatabase.blockedNumbers;
                int blockedNow;
                if (blocked == null) {
                    blockedNow = 0;
                } else {
                    blockedNow = -1;
                    try {
                        blockedNow = blocked.size();
                    } catch (Throwable t) { }
                }
                if (blockedNow == blockedCount) {
                    Map suspicious = BlacklistDatabase.suspiciousScores;
                    int suspiciousNow = -1;
                    if (suspicious == null) {
                        suspiciousNow = 0;
                    } else {
                        try {
                            suspiciousNow = suspicious.size();
                        } catch (Throwable t) { }
                    }
                    if (suspiciousNow == suspiciousCount) {
                        return;
                    }
                }
            }
        }
        // The rebuild runs under the class lock and works on copies of the live maps, so changes
        // made to BlacklistDatabase during iteration cannot disturb the loop. A null source map
        // makes the copy throw, which gives an empty map.
        synchronized (CustomBroadcastReceiver.class) {
            SQLiteDatabase database = BlacklistDatabase.database;
            Map liveWhite;
            try {
                liveWhite = new HashMap<>(BlacklistDatabase.whiteNumbers);
            } catch (Throwable t) {
                liveWhite = new HashMap<>();
            }
            Map liveBlocked;
            try {
                liveBlocked = new HashMap<>(BlacklistDatabase.blockedNumbers);
            } catch (Throwable t) {
                liveBlocked = new HashMap<>();
            }

            int whiteNow = liveWhite.size();
            int blockedNow = liveBlocked.size();

            // Each group (white, blocked, suspicious) is cleared and refilled only when its own
            // size changed; the other groups keep their current entries.
            if (whiteNow != whiteCount) {
                whiteExact.clear();
                whiteLast8.clear();
                whiteLast7.clear();

                // wildcard patterns never enter these maps; findInWhiteList reaches them through
                // its slow path over BlacklistDatabase.whiteNumbers
                if (!liveWhite.isEmpty()) {
                    String region = getCountryIso(context);
                    for (Map.Entry e : (Set<Map.Entry>) liveWhite.entrySet()) {
                        String raw     = (String) e.getKey();
                        Integer catObj = (Integer) e.getValue();
                        // los comodines no entran en el indice
                        if (raw != null && raw.indexOf('?') >= 0) continue;
                        String normalized = normalizeNumber(raw);
                        String e164 = formatE164(raw, region);
                        String intl = toInternational(normalized);
                        putEntryIfAbsent(whiteExact, e164, catObj, raw);
                        putEntryIfAbsent(whiteExact, raw, catObj, raw);
                        putEntryIfAbsent(whiteExact, normalized, catObj, raw);
                        putEntryIfAbsent(whiteExact, intl, catObj, raw);

                        String digits = digitsOnly(normalized);
                        // Tail keys are only added for numbers with 9 or more digits. For example,
                        // "+34612345678" adds "12345678" and "2345678", while "112" is only
                        // reachable through the exact keys.
                        if (digits.length() >= 9) {
                            addToMultiMap(whiteLast8, lastDigitsOf(8, digits), catObj, raw);
                            addToMultiMap(whiteLast7, lastDigitsOf(7, digits), catObj, raw);
                        }
                    }
                }
                whiteCount = whiteNow;
            }

            if (blockedNow != blockedCount) {
                blockedExact.clear();
                blockedLast8.clear();
                blockedLast7.clear();
                blackExact.clear();
                blackLast8.clear();
                blackLast7.clear();

                if (!liveBlocked.isEmpty()) {
                    String region = getCountryIso(context);
                    for (Map.Entry e : (Set<Map.Entry>) liveBlocked.entrySet()) {
                        String raw     = (String) e.getKey();
                        Integer catObj = (Integer) e.getValue();
                        // Entries with a non-zero type go into the black indexes, which get no
                        // E.164 key and keep wildcard entries under their raw text. Type 0 goes
                        // into the blocked indexes without wildcards, and those are handled by
                        // findInBlackList's slow scan.
                        if (catObj == null) continue;
                        if (catObj.intValue() != 0) {
                            String normalized = normalizeNumber(raw);
                            String intl = toInternational(normalized);
                            putEntryIfAbsent(blackExact, raw, catObj, raw);
                            putEntryIfAbsent(blackExact, normalized, catObj, raw);
                            putEntryIfAbsent(blackExact, intl, catObj, raw);
                            String digits = digitsOnly(normalized);
                            if (digits.length() >= 9) {
                                addToMultiMap(blackLast8, lastDigitsOf(8, digits), catObj, raw);
                                addToMultiMap(blackLast7, lastDigitsOf(7, digits), catObj, raw);
                            }
                            continue;
                        }
                        // los comodines no entran en el indice
                        if (raw != null && raw.indexOf('?') >= 0) continue;
                        String normalized = normalizeNumber(raw);
                        String e164 = formatE164(raw, region);
                        String intl = toInternational(normalized);
                        putEntryIfAbsent(blockedExact, e164, catObj, raw);
                        putEntryIfAbsent(blockedExact, raw, catObj, raw);
                        putEntryIfAbsent(blockedExact, normalized, catObj, raw);
                        putEntryIfAbsent(blockedExact, intl, catObj, raw);
                        String digits = digitsOnly(normalized);
                        if (digits.length() >= 9) {
                            addToMultiMap(blockedLast8, lastDigitsOf(8, digits), catObj, raw);
                            addToMultiMap(blockedLast7, lastDigitsOf(7, digits), catObj, raw);
                        }
                    }
                }
                blockedCount = blockedNow;
            }

            // Suspicious scores are loaded on demand before their size is read; otherwise an
            // unloaded map would look like an empty one.
            BlacklistDatabase.ensureSuspiciousScoresLoaded(context);
            Map scores = BlacklistDatabase.suspiciousScores;
            int suspiciousNow = scores != null ? scores.size() : 0;
            if (suspiciousNow != suspiciousCount) {
                suspiciousExact.clear();
                suspiciousLast8.clear();
                suspiciousLast7.clear();

                Map currentScores = BlacklistDatabase.suspiciousScores;
                if (currentScores != null && !currentScores.isEmpty()) {
                    HashMap liveSuspicious = new HashMap<>(BlacklistDatabase.suspiciousScores);
                    for (Map.Entry e : (Set<Map.Entry>) liveSuspicious.entrySet()) {
                        String raw     = (String) e.getKey();
                        Integer score  = (Integer) e.getValue();
                        if (raw == null || score == null) continue;
                        String normalized = normalizeNumber(raw);
                        String intl = toInternational(normalized);
                        putEntryIfAbsent(suspiciousExact, raw, score, raw);
                        putEntryIfAbsent(suspiciousExact, normalized, score, raw);
                        putEntryIfAbsent(suspiciousExact, intl, score, raw);

                        String digits = digitsOnly(normalized);
                        if (digits.length() >= 9) {
                            addToMultiMap(suspiciousLast8, lastDigitsOf(8, digits), score, raw);
                            addToMultiMap(suspiciousLast7, lastDigitsOf(7, digits), score, raw);
                        }
                    }
                }
                suspiciousCount = suspiciousNow;
            }

            // Set even when no group changed, because reaching this point means every index
            // matches the sizes it was built from.
            cachesBuilt = true;
        }
    }

    // busqueda lineal por terminacion, usada mientras los indices no estan listos
    public static IntStringPair findBySuffix(Map map, String number, Integer type) {
        if (map == null || map.isEmpty() || number == null) {
            return null;
        }
        int digitCount = digitsOnly(number).length();
        if (digitCount == 0) {
            return null;
        }
        boolean longNumber = digitCount >= 9;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Integer value = (Integer) entry.getValue();
            if (key == null || type != null && (value == null || !value.equals(type))) {
                continue;
            }
            int keyDigits = digitsOnly(key).length();
            if (keyDigits == 0) {
                continue;
            }
            if (keyDigits == digitCount && matchesLastDigits(keyDigits, key, number)) {
                return new IntStringPair(value, key);
            }
            if (longNumber && keyDigits >= 9 && (matchesLastDigits(8, key, number) || matchesLastDigits(7, key, number))) {
                return new IntStringPair(value, key);
            }
        }
        return null;
    }

    public static void dismissSuspiciousOverlay() {
        // Mirror of dismissFeedbackOverlay for the suspicious overlay: the pending auto-remover is
        // cancelled first so it cannot run after the view is gone.
        OverlayDismisser remover = suspiciousRemover;
        if (remover != null) {
            mainHandler.removeCallbacks(remover);
            suspiciousRemover = null;
        }
        removeWindowSafely(suspiciousWindowManager, suspiciousView);
        suspiciousView = null;
        suspiciousWindowManager = null;
    }

    public static void dismissFeedbackOverlay() {
        OverlayDismisser remover = feedbackRemover;
        if (remover != null) {
            mainHandler.removeCallbacks(remover);
            feedbackRemover = null;
        }
        removeWindowSafely(feedbackWindowManager, feedbackView);
        feedbackView = null;
        feedbackWindowManager = null;
    }

    /**
     * Returns true and records the number when there is no previous entry, 15 seconds have passed,
     * or the number differs by digits. For example, the same number at t=0 gives true, at t=10 s
     * false, and at t=16 s true again.
     */
    public static boolean claimComercialLog(String number) {
        synchronized (CustomBroadcastReceiver.class) {
            long now = System.currentTimeMillis();
            String previous = lastComercialLogNumber;
            if (previous == null
                    || now - lastComercialLogMs >= 15000L
                    || !sameNumber(number, previous)) {
                lastComercialLogNumber = number;
                lastComercialLogMs = now;
                return true;
            }
        }
        return false;
    }

    /**
     * Same 15-second rule for BLOCKED_NUMBER analytics. A null number equals a previous null, so
     * repeated null hang-ups are also deduplicated.
     */
    public static boolean claimBlockedNumber(String number) {
        synchronized (CustomBroadcastReceiver.class) {
            long now = System.currentTimeMillis();
            if (!sameNumber(number, lastBlockedNumber) || now - lastBlockedMillis >= 15000L) {
                lastBlockedNumber = number;
                lastBlockedMillis = now;
                return true;
            }
        }
        return false;
    }

    /**
     * Call id 0 means "no id", which makes claimScreening use its time window. The nested lock on
     * the same class is reentrant.
     */
    public static boolean shouldScreen(String number) {
        synchronized (CustomBroadcastReceiver.class) {
            return claimScreening(number, 0L);
        }
    }

    // evita registrar dos veces la misma llamada; con id de llamada se compara por id
    public static boolean claimScreening(String number, long callId) {
        synchronized (CustomBroadcastReceiver.class) {
            long now = System.currentTimeMillis();
            String previous = lastScreenedNumber;
            if (previous != null && sameNumber(number, previous)) {
                long previousCallId;
                if (callId != 0L && (previousCallId = lastScreenedCallId) != 0L) {
                    if (callId == previousCallId) return false;
                } else if (now - lastScreenedMs < 15000L) {
                    return false;
                }
            }
            lastScreenedNumber = number;
            lastScreenedMs = now;
            lastScreenedCallId = callId;
            return true;
        }
    }

    /**
     * Limits alert notifications to one per number every 15 seconds, using the same rule as
     * claimComercialLog.
     */
    public static boolean claimNotification(String number) {
        synchronized (CustomBroadcastReceiver.class) {
            long now = System.currentTimeMillis();
            String previous = lastNotifiedNumber;
            if (previous == null
                    || now - lastNotifiedMs >= 15000L
                    || !sameNumber(number, previous)) {
                lastNotifiedNumber = number;
                lastNotifiedMs = now;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first pair in insertion order whose stored raw number matches by numbersMatch.
     * Pairs with no number are skipped.
     */
    public static IntStringPair findInList(Context context, List list, String number) {
        if (list == null) return null;
        for (Object item : list) {
            IntStringPair pair = (IntStringPair) item;
            if (pair == null || pair.value == null) continue;
            if (numbersMatch(context, pair.value, number)) {
                return pair;
            }
        }
        return null;
    }

    /**
     * If the contact-name map has entries, it checks four exact variants and then scans every
     * stored key for a matching 8- or 7-digit tail. Both sides must have at least 9 digits for the
     * tail scan. When nothing matches, includeContacts=true gives false; otherwise the result
     * comes from the contacts lookup in matchesContact.
     */
    public static boolean isKnownNumber(Context context, String rawNumber, boolean includeContacts) {
        try {
            ConcurrentHashMap contacts = BlacklistDatabase.contactNames;
            if (contacts != null && !contacts.isEmpty()) {
                String e164 = formatE164(rawNumber, getCountryIso(context));
                String normalized = normalizeNumber(rawNumber);
                String intl = toInternational(normalized);

                if (e164 != null && contacts.containsKey(e164)) return true;
                if (contacts.containsKey(rawNumber)) return true;
                if (contacts.containsKey(normalized)) return true;
                if (contacts.containsKey(intl)) return true;

                if (digitsOnly(normalized).length() >= 9) {
                    String tail8 = lastDigitsOfNumber(8, normalized);
                    String tail7 = lastDigitsOfNumber(7, normalized);
                    if (tail8 != null || tail7 != null) {
                        for (Object key : contacts.keySet()) {
                            String storedNorm = normalizeNumber((String) key);
                            if (digitsOnly(storedNorm).length() < 9) continue;
                            if ((tail8 != null && tail8.equals(lastDigitsOfNumber(8, storedNorm))) || (tail7 != null && tail7.equals(lastDigitsOfNumber(7, storedNorm)))) {
                                return true;
                            }
                        }
                    }
                }

                if (includeContacts) {
                    return false;
                }
                return matchesContact(context, rawNumber);
            }
        } catch (Exception e) {
            if (includeContacts) {
                return true;
            }
            return matchesContact(context, rawNumber);
        }
        // When the contact map is null or empty, or the check throws, includeContacts=true treats
        // the caller as known. So a "no contact" rule blocks nothing until contacts are loaded.
        if (includeContacts) {
            return true;
        }
        return matchesContact(context, rawNumber);
    }

    /**
     * Tries the E.164 form, the raw number and the normalized form (only when it differs from the
     * raw one) against contacts, then suffix matches on the last 8 and last 7 digits. The first
     * success wins.
     */
    public static boolean matchesContact(Context context, String number) {
        if (number == null || number.trim().isEmpty()) return false;

        String region = getCountryIso(context);
        String e164 = null;
        try {
            String formatted = PhoneNumberUtils.formatNumberToE164(number, region);
            if (formatted != null && !formatted.isEmpty()) {
                e164 = formatted;
            }
        } catch (Exception ignored) { }
        String normalized = PhoneNumberUtils.normalizeNumber(number);
        String digits8 = lastDigitsOfNumber(8, normalized);
        String digits7 = lastDigitsOfNumber(7, normalized);
        return (e164 != null && NumberMatcher.matchesContact(context, e164, number))
            || NumberMatcher.matchesContact(context, number, number)
            || (!normalized.equals(number) && NumberMatcher.matchesContact(context, normalized, number))
            || NumberMatcher.matchesContactSuffix(context, digits8, number)
            || NumberMatcher.matchesContactSuffix(context, digits7, number);
    }

    // solo normaliza si hay algo distinto de digitos o un '+' inicial
    public static String normalizeNumber(String value) {
        if (value == null) return null;
        int len = value.length();
        if (len == 0) return PhoneNumberUtils.normalizeNumber(value);
        for (int idx = 0; idx < len; idx++) {
            char c = value.charAt(idx);
            if ((c < '0' || c > '9') && (c != '+' || idx != 0)) {
                return PhoneNumberUtils.normalizeNumber(value);
            }
        }
        return value;
    }

    /**
     * Returns null when formatting fails or gives an empty string, so callers can skip the E.164
     * lookup with one null check.
     */
    public static String formatE164(String number, String regionIso) {
        try {
            String e164 = PhoneNumberUtils.formatNumberToE164(number, regionIso);
            if (e164 != null && !e164.isEmpty()) {
                return e164;
            }
        } catch (Exception e) { }
        return null;
    }

    /**
     * The reason is sent as given, with "unknown" used for null. Nothing is logged while the
     * shared analytics instance is still null.
     */
    public static void logAlertNumber(String reason) {
        try {
            if (MainActivity.analytics != null) {
                Bundle b = new Bundle();
                b.putString("reason", reason != null ? reason : "unknown");
                MainActivity.analytics.logEvent("ALERT_NUMBER", b);
            }
        } catch (Throwable t) { }
    }

    /**
     * Two nulls are equal and one null is not. Otherwise the strings match when they are equal or
     * have the same digits, so "+34 612 345 678" equals "34612345678".
     */
    public static boolean sameNumber(String a, String b) {
        if (a == null || b == null) return a == null && b == null;
        return a.equals(b) || digitsOnly(a).equals(digitsOnly(b));
    }

    /**
     * checks run in a fixed order and the first hit decides: whitelist, whitelist-only, not a
     * contact, unknown caller, blacklist, commercial 400, cooperative spam, behavioural warning.
     * The last ScreeningVerdict field is the same code that onReceive passes to logBlockedCall.
     * Reordering the checks changes which rule wins when several apply
     */
    public static ScreeningVerdict screenCall(Context context, String number, boolean includeContacts) {
        // Loads the database and starts the index build if needed. Until the indexes are ready,
        // the hash lookups miss and matches come only from the slow scans, and for the blacklist
        // that scan only covers type 0 entries.
        BlacklistDatabase.getInstance(context);
        ensureCachesReady(context);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);

        boolean isCoopSpam = false;
        try {
            isCoopSpam = MainActivity.blacklistDatabase.isNumberCoop(context, number);
        } catch (Exception ignored) {}

        boolean gateActive = p.getBoolean("Activat_whitelist", false);
        // Whitelist-only mode is 1 only when both switches are on. A whitelist entry passes only
        // if its category equals this value; for example, with whitelist-only on, an entry with
        // category 0 does not pass and the call goes on to the next rules.
        int gateWhitelistOnly = gateActive && p.getBoolean("Whitelist_only", false) ? 1 : 0;

        ScreeningReason reason = ScreeningReason.WHITELIST;
        ScreeningAction allow = ScreeningAction.ALLOW;

        if (gateActive) {
            IntStringPair wlFind = findInWhiteList(context, number);
            if (wlFind != null) {
                Integer category = wlFind.key;
                if (category != null && category.intValue() == gateWhitelistOnly) {
                    return new ScreeningVerdict(allow, reason, wlFind.value, 0);
                }
            }
        }

        ScreeningAction block = ScreeningAction.BLOCK;
        // in whitelist-only mode every call that did not pass above is blocked, but only when
        // BlacklistDatabase.hasWhiteSublistEntries() is true
        if (gateWhitelistOnly != 0 && BlacklistDatabase.hasWhiteSublistEntries()) {
            return new ScreeningVerdict(block, reason, number, 1);
        }

        if (p.getBoolean("No_contacte", false) && !isKnownNumber(context, number, includeContacts)) {
            return new ScreeningVerdict(block, ScreeningReason.NO_CONTACT, number, 1);
        }
        if (p.getBoolean("Origen_desconegut", false) && isUnknownCaller(number)) {
            return new ScreeningVerdict(block, ScreeningReason.UNKNOWN, "Desconocido", 1);
        }

        ScreeningAction silence = ScreeningAction.SILENCE;
        if (p.getBoolean("Activat_blacklist", false)) {
            IntStringPair blackMatch = findInBlackList(context, number);
            if (blackMatch != null) {
                String bNum = blackMatch.value;
                // A match counts only inside its time range. Type 2 silences with code 2. Types
                // other than 1, 3 and 10 allow the call with code 0. Types 1, 3 and 10 block,
                // logged as code 7 when the matched entry is a wildcard, so a plain type-3 entry
                // gives code 3.
                if (MainActivity.blacklistDatabase.shouldBlockOnTimeRange(bNum)) {
                    int type = MainActivity.blacklistDatabase.getBlockType(bNum);
                    ScreeningReason blacklist = ScreeningReason.BLACKLIST;
                    if (type == 2) {
                        return new ScreeningVerdict(silence, blacklist, bNum, 2);
                    }
                    if (type != 1 && type != 3 && type != 10) {
                        return new ScreeningVerdict(allow, blacklist, bNum, 0);
                    }
                    int blockType = bNum.contains("?") ? 7 : type;
                    return new ScreeningVerdict(block, blacklist, bNum, blockType);
                }
            }
        }

        // aviso de numero comercial (400), solo con SIM espanola
        if (!isCoopSpam || !p.getBoolean("Activate_COOP", false)) {
            // The commercial-400 rule is skipped only when the number is cooperative spam and
            // cooperative blocking is on, so that the spam block further down takes over.
            String comercialMode;
            if (Commercial400Helper.isCommercial400Number(number) && Commercial400Helper.hasSpanishSim(context)) {
                try {
                    comercialMode = p.getString("Comercial400_mode", "silence");
                    // A missing or unreadable mode falls back to "silence". "off" turns the rule
                    // off, and any other unknown value allows the call but still returns
                    // COMERCIAL_400 with code 6.
                    if (comercialMode == null) {
                        comercialMode = "silence";
                    }
                } catch (Exception e) {
                    comercialMode = "silence";
                }
                // "off" = desactivado por el usuario
                if ("off".equals(comercialMode)) comercialMode = null;
            } else {
                comercialMode = null;
            }
            if (comercialMode != null) {
                ScreeningAction action;
                if ("block".equals(comercialMode)) {
                    action = block;
                } else if ("silence".equals(comercialMode)) {
                    action = silence;
                } else {
                    action = allow;
                }
                return new ScreeningVerdict(action, ScreeningReason.COMERCIAL_400, number, 6);
            }
        }

        // Cooperative spam blocks with code 1 when COOP is on, or is allowed with an alert (code
        // 4) when only ShowSPAMAlert is on. With neither setting, it falls through and, being
        // spam, also skips the behavioural check.
        if (isCoopSpam) {
            ScreeningReason spam = ScreeningReason.SPAM;
            if (p.getBoolean("Activate_COOP", false)) {
                return new ScreeningVerdict(block, spam, number, 1);
            }
            if (p.getBoolean("ShowSPAMAlert", false)) {
                return new ScreeningVerdict(allow, spam, number, 4);
            }
        }
        // aviso por comportamiento, no bloquea
        if (!isCoopSpam && AbstractDecoder.shouldWarn(context, number)) {
            return new ScreeningVerdict(allow, ScreeningReason.SUSPICIOUS, number, 5);
        }

        // No rule applied; the call is allowed with code 0.
        return new ScreeningVerdict(allow, ScreeningReason.NONE, number, 0);
    }

    /**
     * Lookup order is E.164, raw, normalized and international in blockedExact, then the 8- and
     * 7-digit tail lists confirmed with numbersMatch, then the slow scan. Only type 0 entries are
     * reachable here, because non-zero types live in the black indexes used by isInBlockList.
     */
    public static IntStringPair findInBlackList(Context context, String number) {
        String incE164 = formatE164(number, getCountryIso(context));
        String incNorm = normalizeNumber(number);
        String incIntl = toInternational(incNorm);

        HashMap db = blockedExact;

        if (incE164 != null) {
            IntStringPair catNum = (IntStringPair) db.get(incE164);
            if (catNum != null) return catNum;
        }
        IntStringPair exact = (IntStringPair) db.get(number);
        if (exact != null) return exact;
        exact = (IntStringPair) db.get(incNorm);
        if (exact != null) return exact;
        exact = (IntStringPair) db.get(incIntl);
        if (exact != null) return exact;

        // Tail lists are only consulted for incoming numbers with 9 or more digits, the same
        // threshold used when the indexes were filled.
        if (digitsOnly(incNorm).length() >= 9) {
            String incTail8 = lastDigitsOfNumber(8, incNorm);
            String incTail7 = lastDigitsOfNumber(7, incNorm);
            if (incTail8 != null) {
                IntStringPair match = findInList(context, (List) blockedLast8.get(incTail8), number);
                if (match != null) {
                    return match;
                }
            }
            if (incTail7 != null) {
                IntStringPair match = findInList(context, (List) blockedLast7.get(incTail7), number);
                if (match != null) {
                    return match;
                }
            }
        }

        // camino lento: comparacion completa y comodines '?', solo con tipo de bloqueo 0
        Boolean wildcardsEnabled = null;
        String[] wildcardCandidates = null;
        // The scan iterates the live map directly. The wildcard switch and the candidate array are
        // computed at most once per lookup, and only if a wildcard entry is met.
        for (Map.Entry entry : (Set<Map.Entry>) BlacklistDatabase.blockedNumbers.entrySet()) {
            Integer blockingType = (Integer) entry.getValue();
            if (blockingType == null || blockingType.intValue() != 0) continue;
            String blockedNumber = (String) entry.getKey();
            if (blockedNumber != null && blockedNumber.indexOf('?') >= 0) {
                if (wildcardsEnabled == null) {
                    wildcardsEnabled = com.bumptech.glide.f_2.j(context);
                }
                // When the wildcard switch is off, wildcard entries are skipped rather than
                // compared as plain numbers.
                if (!wildcardsEnabled) continue;
                if (wildcardCandidates == null) {
                    wildcardCandidates = buildCandidates(context, number, incE164, incNorm, incIntl);
                }
                if (matchesAnyWildcard(context, blockedNumber, wildcardCandidates)) {
                    return new IntStringPair(blockingType, blockedNumber);
                }
                continue;
            }
            if (numbersMatch(context, blockedNumber, number)) {
                return new IntStringPair(blockingType, blockedNumber);
            }
        }

        return null;
    }

    /**
     * Same staged lookup as findInBlackList, but over the whitelist with no type filter. The
     * returned pair carries the entry's category, which screenCall and onReceive compare with the
     * whitelist-only flag.
     */
    public static IntStringPair findInWhiteList(Context context, String number) {
        String incE164 = formatE164(number, getCountryIso(context));
        String incNorm = normalizeNumber(number);
        String incIntl = toInternational(incNorm);

        HashMap db = whiteExact;

        if (incE164 != null) {
            IntStringPair catNum = (IntStringPair) db.get(incE164);
            if (catNum != null) return catNum;
        }
        IntStringPair exact = (IntStringPair) db.get(number);
        if (exact != null) return exact;
        exact = (IntStringPair) db.get(incNorm);
        if (exact != null) return exact;
        exact = (IntStringPair) db.get(incIntl);
        if (exact != null) return exact;

        if (digitsOnly(incNorm).length() >= 9) {
            String incTail8 = lastDigitsOfNumber(8, incNorm);
            String incTail7 = lastDigitsOfNumber(7, incNorm);
            if (incTail8 != null) {
                IntStringPair match = findInList(context, (List) whiteLast8.get(incTail8), number);
                if (match != null) {
                    return match;
                }
            }
            if (incTail7 != null) {
                IntStringPair match = findInList(context, (List) whiteLast7.get(incTail7), number);
                if (match != null) {
                    return match;
                }
            }
        }

        // camino lento: comparacion completa y comodines '?'
        Boolean wildcardsEnabled = null;
        String[] wildcardCandidates = null;
        // Wildcard whitelist entries are only reachable here, because rebuildCaches leaves them
        // out of the white indexes.
        for (Map.Entry pattern : (Set<Map.Entry>) BlacklistDatabase.whiteNumbers.entrySet()) {
            String patternNumber = (String) pattern.getKey();
            if (patternNumber != null && patternNumber.indexOf('?') >= 0) {
                if (wildcardsEnabled == null) {
                    wildcardsEnabled = com.bumptech.glide.f_2.j(context);
                }
                if (!wildcardsEnabled) continue;
                if (wildcardCandidates == null) {
                    wildcardCandidates = buildCandidates(context, number, incE164, incNorm, incIntl);
                }
                if (matchesAnyWildcard(context, patternNumber, wildcardCandidates)) {
                    return new IntStringPair((Integer) pattern.getValue(), patternNumber);
                }
                continue;
            }
            if (numbersMatch(context, patternNumber, number)) {
                return new IntStringPair((Integer) pattern.getValue(), patternNumber);
            }
        }

        return null;
    }

    // variantes del numero entrante con las que se comparan los comodines
    public static String[] buildCandidates(Context context, String rawInput, String e164Input, String normalizedInput, String internationalInput) {
        // Builds eight variants of the incoming number: raw, E.164, normalized, international,
        // bare digits, digits without the leading code, "+" followed by the digits, and "+code"
        // followed by the digits. A variant that does not apply, or that duplicates the E.164 or
        // international form, is null.
        String digits = digitsOnly(normalizedInput);
        String nationalNumber;
        String withCountryCode;
        String plusDigits;

        if (!digits.isEmpty()) {
            // The value from d is computed once per process and cached. A failure caches 0, which
            // turns off the national and "+code" variants.
            int countryCode = cachedCountryCodeLength;
            if (countryCode < 0) {
                countryCode = 0;
                try {
                    VerificationHelper helper = VerificationHelper.getInstance(context);
                    String region = getCountryIso(context);
                    a_2 phoneNumberUtil = (a_2) helper.cache;
                    if (phoneNumberUtil == null) {
                        phoneNumberUtil = a_2.b((Context) helper.context);
                        helper.cache = phoneNumberUtil;
                    }
                    countryCode = phoneNumberUtil.d(VerificationHelper.normalizeRegion(region));
                } catch (Throwable t) {
                }
                cachedCountryCodeLength = countryCode;
            }
            plusDigits = "+".concat(digits);
            // If the cached value is 34: "34612345678" starts with "34" and is longer, so the
            // national variant is "612345678". A plain "612345678" does not start with it, so
            // "+34612345678" is built instead and then dropped if it equals the E.164 form.
            if (countryCode > 0) {
                String code = String.valueOf(countryCode);
                if (digits.length() > code.length() && digits.startsWith(code)) {
                    nationalNumber = digits.substring(code.length());
                    withCountryCode = null;
                } else {
                    withCountryCode = Logger2.concat("+", code, digits);
                    nationalNumber = null;
                }
            } else {
                withCountryCode = null;
                nationalNumber = null;
            }
            if (plusDigits.equals(e164Input) || plusDigits.equals(internationalInput)) {
                plusDigits = null;
            }
            if (withCountryCode != null && (withCountryCode.equals(e164Input) || withCountryCode.equals(internationalInput))) {
                withCountryCode = null;
            }
        } else {
            nationalNumber = null;
            plusDigits = null;
            withCountryCode = null;
        }

        return new String[] {rawInput, e164Input, normalizedInput, internationalInput, digits, nationalNumber, plusDigits, withCountryCode};
    }

    /**
     * Returns the stored score or 0. Before the indexes exist, it uses a suffix scan over
     * suspiciousScores that accepts any value; afterwards it refreshes the indexes when sizes
     * changed and looks up raw, normalized and international keys, then the 8- and 7-digit tails.
     */
    public static int getSuspiciousScore(Context context, String number) {
        if (number != null) {
            if (!cachesBuilt) {
                IntStringPair match = findBySuffix(BlacklistDatabase.suspiciousScores, number, null);
                if (match != null) {
                    Integer score = match.key;
                    if (score != null) {
                        return score;
                    }
                }
            } else {
                // Only refreshes existing indexes; this method never starts the first build, which
                // is ensureCachesReady's job.
                rebuildCaches(context);
                String normalized = normalizeNumber(number);
                String intl = toInternational(normalized);
                HashMap db = suspiciousExact;
                IntStringPair found = (IntStringPair) db.get(number);
                if (found == null && normalized != null) {
                    found = (IntStringPair) db.get(normalized);
                }
                if (found == null && intl != null) {
                    found = (IntStringPair) db.get(intl);
                }
                if (found == null) {
                    String digits = digitsOnly(normalized);
                    if (digits.length() >= 9) {
                        String last8 = lastDigitsOf(8, digits);
                        String last7 = lastDigitsOf(7, digits);
                        if (last8 != null) {
                            found = findInList(context, (List) suspiciousLast8.get(last8), number);
                        }
                        if (found == null && last7 != null) {
                            found = findInList(context, (List) suspiciousLast7.get(last7), number);
                        }
                    }
                }
                if (found != null) {
                    Integer score = found.key;
                    if (score != null) {
                        return score;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Handles one PHONE_STATE broadcast. The state is mapped to 1 for ringing, 2 for off-hook and
     * 0 for idle, and the ringing rules run once per call. At idle the outcome is logged and
     * reported. callState is updated only at the very end, so every check in between compares the
     * new state with the previous one.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Stamped before the action filter, so even ignored broadcasts move it; the blocked-call
        // reports subtract it from endCallMillis.
        lastReceiveMillis = System.currentTimeMillis();
        if (!"android.intent.action.PHONE_STATE".equals(intent != null ? intent.getAction() : null)) {
            return;
        }
        BlacklistDatabase.getInstance(context);
        ensureCachesReady(context);
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 1 = sonando, 2 = descolgado, 0 = en reposo, -1 = desconocido
        int state = -1;
        String stateExtra = intent.getStringExtra("state");
        if (stateExtra != null) {
            if (stateExtra.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                state = 1;
            } else if (stateExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                state = 2;
            } else if (stateExtra.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                state = 0;
            }
        }
        // If the extra is missing, the state is read from TelephonyManager. Without
        // READ_PHONE_STATE, or on any error, the event is treated as idle.
        if (state == -1) {
            try {
                Context appContext = context.getApplicationContext();
                TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (PermissionHelper.checkSelfPermission(appContext, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    state = telephony.getCallState();
                } else {
                    state = 0;
                }
            } catch (SecurityException e) {
                Log.w("CustomBroadcastReceiver",
                        "SecurityException leyendo callState. Asignamos IDLE.", e);
                state = 0;
            } catch (Throwable e) {
                Log.w("CustomBroadcastReceiver", "Error leyendo callState (fallback).", e);
                state = 0;
            }
        }
        Bundle extras = intent.getExtras();
        String number = extras == null ? null : extras.getString("incoming_number");
        boolean hasNumber = number != null && !number.trim().isEmpty();
        long now = System.currentTimeMillis();
        // evento duplicado
        if (state == lastState && now - lastStateMillis < 2000L
                && (!hasNumber || sameNumber(number, lastCallNumber))) {
            return;
        }
        // With call-log permission granted, every event without a number, including idle ones, is
        // ignored, and the matching event that carries the number is handled instead.
        if (!hasNumber) {
            // con permiso de registro de llamadas llegara otro evento con el numero
            try {
                if (PermissionHelper.checkSelfPermission(context, "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } catch (Exception ignored) { }
        }
        if (!hasNumber && state == 1) {
            logBlockAnalytics(context, "BLOCK_MISSING_CALL_LOG_PERM");
        } else if (state == 1 && Build.VERSION.SDK_INT >= 29 && !BSCallScreeningService.isScreeningRoleHeld(context)) {
            logBlockAnalytics(context, "BLOCK_PATH_NO_ROLE");
        }
        // Records this event as the new reference for the duplicate filter above.
        lastState = state;
        lastCallNumber = hasNumber ? number : null;
        lastStateMillis = now;
        // Number suggestions are allowed again only if the previous call was not blocked or
        // silenced.
        suggestionAllowed = !blockPending;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // When the previous event was off-hook and this one is ringing, as with a second call
        // arriving during a call, all handling is skipped and only callState changes at the end.
        if (callState != 2 || state != 1) {
            // incomingHandled makes the rules run once per ringing call, even when ringing is
            // broadcast more than once.
            if (state == 1 && !incomingHandled) {
                dismissFeedbackOverlay();
                Bundle ringingExtras = intent.getExtras();
                String ringingNumber = ringingExtras == null ? null : ringingExtras.getString("incoming_number");
                incomingNumber = ringingNumber;
                currentNumber = ringingNumber;
                pendingNumber = ringingNumber;
                boolean isSpam = false;
                try {
                    isSpam = MainActivity.blacklistDatabase.isNumberCoop(context, incomingNumber);
                } catch (Exception ignored) { }
                // same rule order as screenCall, but acting directly. Every early return in this
                // branch skips the callState update and the report at the end of onReceive, so
                // callState keeps its previous value. Only the whitelist and spam-alert branches
                // store the ringing state themselves. A NumberCall created before such a return is reported by the next
                // event that reaches the end
                boolean whitelistActive = prefs.getBoolean("Activat_whitelist", false);
                int whitelistOnly = whitelistActive && prefs.getBoolean("Whitelist_only", false) ? 1 : 0;
                if (whitelistActive) {
                    IntStringPair wlFind = findInWhiteList(context, incomingNumber);
                    if (wlFind != null) {
                        Integer category = wlFind.key;
                        if (category != null && category.intValue() == whitelistOnly) {
                            // whitelistMatched stops the idle branch from suggesting this number,
                            // and incomingHandled makes later ringing events skip the rules.
                            whitelistMatched = true;
                            currentNumber = wlFind.value;
                            incomingHandled = true;
                            callState = state;
                            return;
                        }
                    }
                }
                if (whitelistOnly != 0 && BlacklistDatabase.hasWhiteSublistEntries()) {
                    pendingReason = ScreeningReason.WHITELIST;
                    applyAction(context, 1);
                    // blockedByFilter makes the idle branch log the incoming number with code 1
                    // instead of asking the database for a block type.
                    blockedByFilter = true;
                    currentNumber = incomingNumber;
                    return;
                }
                if (prefs.getBoolean("No_contacte", false)
                        && !isKnownNumber(context, incomingNumber, false)) {
                    pendingReason = ScreeningReason.NO_CONTACT;
                    applyAction(context, 1);
                    blockedByFilter = true;
                    return;
                }
                if (prefs.getBoolean("Origen_desconegut", false) && isUnknownCaller(incomingNumber)) {
                    // The caller is replaced by the "Desconocido" label. blockedByFilter is not
                    // set here, so at idle the logged code comes from getBlockType for that label.
                    incomingNumber = "Desconocido";
                    currentNumber = "Desconocido";
                    pendingReason = ScreeningReason.UNKNOWN;
                    applyAction(context, 1);
                    return;
                }
                if (prefs.getBoolean("Activat_blacklist", false)) {
                    IntStringPair blackMatch = findInBlackList(context, incomingNumber);
                    if (blackMatch != null) {
                        currentNumber = blackMatch.value;
                        // The block type is read before the time-range check. applyAction then
                        // decides what happens: 0 only marks the call, 1 and 3 hang up, 2
                        // silences, 10 checks the time range again before hanging up, and other
                        // values do nothing. A report is prepared only for type 1.
                        int blockType = MainActivity.blacklistDatabase.getBlockType(currentNumber);
                        if (MainActivity.blacklistDatabase.shouldBlockOnTimeRange(currentNumber)) {
                            pendingReason = ScreeningReason.BLACKLIST;
                            applyAction(context, blockType);
                            if (blockType == 1) {
                                currentCall = new NumberCall(context, incomingNumber, UseCase.BLOCKED_BY_APP, null,
                                        endCallMillis - lastReceiveMillis, null);
                            }
                            return;
                        }
                    }
                }
                if (!isSpam || !prefs.getBoolean("Activate_COOP", false)) {
                    SharedPreferences preferences = prefs;
                    String comercialMode;
                    // Same mode rules as screenCall: missing or unreadable settings fall back to
                    // "silence", and "off" turns the commercial-400 rule off.
                    if (Commercial400Helper.isCommercial400Number(incomingNumber) && Commercial400Helper.hasSpanishSim(context)) {
                        if (preferences != null) {
                            try {
                                comercialMode = preferences.getString("Comercial400_mode", "silence");
                                if (comercialMode == null) {
                                    comercialMode = "silence";
                                }
                            } catch (Exception e) {
                                comercialMode = "silence";
                            }
                        } else {
                            comercialMode = "silence";
                        }
                        if ("off".equals(comercialMode)) {
                            comercialMode = null;
                        }
                    } else {
                        comercialMode = null;
                    }
                    if (comercialMode != null) {
                        currentNumber = incomingNumber;
                        if ("block".equals(comercialMode)) {
                            pendingReason = ScreeningReason.COMERCIAL_400;
                            applyAction(context, 1);
                            // shouldScreen keeps a number from being logged twice within 15
                            // seconds. Here the fifth argument is true for a block and false for
                            // the silence branch below.
                            if (shouldScreen(currentNumber)) {
                                MainActivity.blacklistDatabase.logBlockedCall(currentNumber, 6, context, false, true, null);
                            }
                            currentCall = new NumberCall(context, incomingNumber, UseCase.BLOCKED_BY_APP, null,
                                    endCallMillis - lastReceiveMillis, null);
                            if (claimComercialLog(incomingNumber)) {
                                Commercial400Helper.logApplied(comercialMode, "receiver");
                            }
                            return;
                        }
                        if ("silence".equals(comercialMode)) {
                            pendingReason = ScreeningReason.COMERCIAL_400;
                            applyAction(context, 2);
                            if (shouldScreen(currentNumber)) {
                                MainActivity.blacklistDatabase.logBlockedCall(currentNumber, 6, context, false, false, null);
                            }
                            if (claimComercialLog(incomingNumber)) {
                                Commercial400Helper.logApplied(comercialMode, "receiver");
                            }
                            return;
                        }
                        // Any mode other than block or silence leaves the call ringing and shows
                        // the commercial-400 notification at most once per 15 seconds.
                        if (claimNotification(incomingNumber)) {
                            showComercial400Alert(context, incomingNumber);
                            if (claimComercialLog(incomingNumber)) {
                                Commercial400Helper.logApplied(comercialMode, "receiver");
                            }
                        }
                        return;
                    }
                }
                if (isSpam) {
                    boolean isCoop = prefs.getBoolean("Activate_COOP", false);
                    boolean isSpamAlert = prefs.getBoolean("ShowSPAMAlert", false);
                    // With COOP on, cooperative spam is hung up and logged as code 1 with both
                    // flags true, and a BLOCKED_BY_SPAM report is prepared.
                    if (isCoop) {
                        pendingReason = ScreeningReason.SPAM;
                        applyAction(context, 1);
                        if (shouldScreen(currentNumber)) {
                            MainActivity.blacklistDatabase.logBlockedCall(currentNumber, 1, context, true, true, null);
                        }
                        currentCall = new NumberCall(context, incomingNumber, UseCase.BLOCKED_BY_SPAM,
                                null, endCallMillis - lastReceiveMillis, null);
                        return;
                    }
                    if (isSpamAlert) {
                        // A second alert for the same number within 15 seconds returns without
                        // registering a listener or logging.
                        if (!claimNotification(incomingNumber)) {
                            return;
                        }
                        lastSuspiciousScore = 0;
                        TelephonyManager telephony = telephonyManager;
                        currentScreeningReason = ScreeningReason.SPAM;
                        // Registers a CallStateListener bound to this receiver instance, then logs
                        // the call as code 4 and marks the spam alert as active.
                        telephony.listen(callStateListener = new CallStateListener(this, context), PhoneStateListener.LISTEN_CALL_STATE);
                        MainActivity.blacklistDatabase.logBlockedCall(currentNumber, 4, context, true, false, null);
                        spamAlertActive = Boolean.TRUE;
                        RateHelper.updateLast(currentNumber, "spam_alert");
                        recordMilestone(context, currentNumber, "ident");
                        // the ringing state is kept, so off hook and idle report this call as
                        // ID_ANSWERED or ID_NOT_ANSWERED
                        callState = state;
                        return;
                    }
                }
                // Behavioural warnings apply only to numbers that are not cooperative spam. Here
                // currentNumber still equals the incoming number, so both arguments are the same.
                if (!isSpam && AbstractDecoder.shouldWarn(context, incomingNumber)) {
                    if (claimNotification(incomingNumber)) {
                        showSuspiciousAlert(context, incomingNumber, currentNumber);
                    }
                    return;
                }
                // Reached only when no rule fired; it stops later ringing events for this call
                // from running the rules again.
                incomingHandled = true;
            }
            // A ringing-to-off-hook change marks the call as answered and starts its talk timer.
            if (state == 2 && callState == 1) {
                answered = true;
                firstAnsweredMillis = System.currentTimeMillis();
            }
            if (state == 0) {
                lastSuspiciousScore = 0;
                // At idle, the alert overlay is dismissed through the handler, and a Do Not
                // Disturb filter changed by applyAction is restored to the value saved before the
                // call.
                overlayHandler.post(new OverlayDismisser(3));
                if (interruptionFilterChanged) {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                            .setInterruptionFilter(previousInterruptionFilter);
                    interruptionFilterChanged = false;
                }
                if (blockPending) {
                    int blockType;
                    // Filter blocks (whitelist-only, no contact) are always logged as code 1 with
                    // the incoming number. Other blocks take their code from the database.
                    if (blockedByFilter) {
                        blockedByFilter = false;
                        currentNumber = incomingNumber;
                        blockType = 1;
                    } else {
                        blockType = MainActivity.blacklistDatabase.getBlockType(currentNumber);
                    }
                    String matched = currentNumber;
                    boolean isWildcard = matched != null && matched.indexOf('?') >= 0;
                    // con comodin se registra el numero real
                    String loggedNumber = isWildcard ? incomingNumber : currentNumber;
                    // A wildcard match is logged as code 7, under the real caller rather than the
                    // pattern.
                    if (isWildcard) {
                        blockType = 7;
                    }
                    // Code 0 marks a call without logging it. The auto-reply SMS goes only to
                    // identifiable callers, not to silenced calls (code 2) and not to cooperative
                    // spam. If the message text setting is missing, the default text is sent.
                    if (blockType != 0 && shouldScreen(currentNumber)) {
                        MainActivity.blacklistDatabase.logBlockedCall(loggedNumber, blockType, context,
                                MainActivity.blacklistDatabase.isNumberCoop(context, loggedNumber), true, null);
                        if (prefs.getBoolean("Enviar_missatge", false)
                                && !"Desconocido".equals(incomingNumber) && blockType != 2) {
                            if (!MainActivity.blacklistDatabase.isNumberCoop(context, currentNumber)) {
                                String destination = incomingNumber;
                                SmsManager smsManager = SmsManager.getDefault();
                                try {
                                    smsManager.sendTextMessage(destination, null,
                                            prefs.getString("Missatge_text", "no possible to attend"),
                                            null, null);
                                } catch (Exception ignored) {
                                    // el mensaje automatico no debe romper el flujo
                                }
                            }
                        }
                    }
                }
                // A ringing-to-idle change with no block pending is a missed call. If it is not a
                // contact, not cooperative spam, not unknown, not whitelisted, and suggestions are
                // turned on, the number is offered as a suggestion. The report becomes
                // ID_NOT_ANSWERED or NOT_ANSWERED.
                if (callState == 1 && !blockPending) {
                    try {
                        if (suggestionAllowed && !isKnownNumber(context, incomingNumber, false)) {
                            suggestionAllowed = true;
                            if (prefs.getBoolean("Notification_Suggested_Number", false)) {
                                if (!MainActivity.blacklistDatabase.isNumberCoop(context, currentNumber)
                                        && !isUnknownCaller(incomingNumber)
                                        && !whitelistMatched) {
                                    whitelistMatched = false;
                                    MainActivity.blacklistDatabase.setNotificationSuggestedNumber(context, incomingNumber);
                                }
                            }
                        }
                    } catch (Exception e) {
                        suggestionAllowed = true;
                    }
                    if (spamAlertActive) {
                        currentCall = new NumberCall(context, incomingNumber, UseCase.ID_NOT_ANSWERED,
                                null, null, null);
                        spamAlertActive = Boolean.FALSE;
                    } else {
                        currentCall = new NumberCall(context, incomingNumber, UseCase.NOT_ANSWERED, null,
                                null, null);
                    }
                }
                // These per-call flags are cleared at every idle so that the next ringing call
                // starts fresh.
                blockPending = false;
                incomingHandled = false;
                whitelistMatched = false;
            }
            // callState still holds the previous off-hook state here, because it is only updated
            // at the end of onReceive.
            if (answered && callState == 2 && state == 0) {
                answered = false;
                answeredMillis = System.currentTimeMillis();
                if (spamAlertActive) {
                    currentCall = new NumberCall(context, incomingNumber, UseCase.ID_ANSWERED, answeredMillis - firstAnsweredMillis,
                            null, null);
                    spamAlertActive = Boolean.FALSE;
                } else {
                    if (MainActivity.remoteConfig == null) {
                        MainActivity.remoteConfig = FeatureFlags.getInstance();
                    }
                    long duration = answeredMillis - firstAnsweredMillis;
                    // Talk time in milliseconds is compared with the remote threshold. For
                    // example, a call answered for 8000 ms against a threshold of 15000 counts as
                    // short and may trigger the feedback prompt.
                    if (duration < MainActivity.remoteConfig.getLong("QUICK_FEEDACK_MIN_ANSWERED_TIME")) {
                        String answeredNumber = incomingNumber;
                        // primera llamada de este numero segun el registro de llamadas
                        boolean firstCall = false;
                        Cursor cursor = null;
                        try {
                            Uri uri = Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI,
                                    Uri.encode(answeredNumber));
                            cursor = context.getContentResolver().query(uri, null, null, null, null);
                            // At most one call-log row for this number counts as a first call. If
                            // the query fails or returns null, the value stays false and a normal
                            // ANSWERED report is sent.
                            firstCall = cursor.getCount() <= 1;
                        } catch (Exception ignored) {
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        if (firstCall && !isKnownNumber(context, incomingNumber, false)) {
                            // pide al usuario si la llamada corta era spam
                            String feedbackNumber = incomingNumber;
                            if (MainActivity.analytics == null) {
                                MainActivity.analytics = FirebaseAnalytics.getInstance(context);
                            }
                            // Any earlier prompt is removed first, so only one feedback overlay is
                            // shown at a time.
                            dismissFeedbackOverlay();
                            // The prompt is 88% of the screen width; for example, a
                            // 1080-pixel-wide screen gives 950 pixels after truncation.
                            int width = (int) (context.getResources().getDisplayMetrics().widthPixels
                                    * 0.88F);
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, -2,
                                    0, 0, 2038, 262184, -2);
                            params.gravity = 17;
                            WindowManager windowManager = (WindowManager) context.getApplicationContext()
                                    .getSystemService(Context.WINDOW_SERVICE);
                            View view = null;
                            try {
                                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                        .inflate(R.layout.request_quick_feedback, null);
                            } catch (Exception e) {
                                Logger2.logError(e, "RequestQuickFeedback ", "error:");
                            }
                            if (view != null) {
                                TextView numberView = (TextView) view.findViewById(R.id.quickFeedbackNum);
                                if (feedbackNumber == null) {
                                    feedbackNumber = context.getString(R.string.desconocido);
                                }
                                numberView.setText(feedbackNumber);
                                AnalysisEngine server = AnalysisEngine.getInstance(null, context);
                                ((Button) view.findViewById(R.id.quickSpamFeedbackYesButton))
                                        .setOnClickListener(new QuickFeedbackClick(feedbackNumber, server, context, duration));
                                ((Button) view.findViewById(R.id.quickSpamFeedbackNoButton))
                                        .setOnClickListener(new QuickFeedbackListener(context, duration));
                                view.setOnTouchListener(new OutsideTouchListener());
                                try {
                                    // If addView succeeds, the view is stored for
                                    // dismissFeedbackOverlay and removed automatically after 20
                                    // seconds. On this path no NumberCall is created, and the
                                    // feedback listeners receive the duration instead.
                                    windowManager.addView(view, params);
                                    feedbackView = view;
                                    feedbackWindowManager = windowManager;
                                    OverlayDismisser remover = feedbackRemover = new OverlayDismisser(4);
                                    mainHandler.postDelayed(remover, 20000L);
                                    MainActivity.analytics.logEvent("REQUEST_QUICK_FEEDBACK", null);
                                } catch (RuntimeException e) {
                                    Log.d("error:", "RequestQuickFeedback " + e);
                                }
                            }
                        } else {
                            currentCall = new NumberCall(context, incomingNumber, UseCase.ANSWERED, duration, null, null);
                        }
                    } else {
                        currentCall = new NumberCall(context, incomingNumber, UseCase.ANSWERED, duration, null, null);
                    }
                }
            }
        }
        // Updated last so every branch above compares the new state with the previous one.
        if (callState != state) {
            callState = state;
        }
        // The pending report is sent once and cleared, whichever branch created it, including one
        // left by an earlier event that returned early.
        NumberCall call = currentCall;
        if (call != null) {
            call.sendToServer();
            currentCall = null;
        }
    }

    /**
     * On API 28 and later this hangs up through TelecomManager via CallEnder. Older versions use
     * reflection to reach the phone service's endCall. endCallMillis is set only when the hang-up
     * path ran, and failures propagate to endCallSafely.
     */
    public final void endCall(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 28) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                CallEnder.endCall(telecomManager);
                endCallMillis = System.currentTimeMillis();
            }
        } else {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method m = Class.forName(telephony.getClass().getName()).getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object phoneService = m.invoke(telephony);
            m = Class.forName(phoneService.getClass().getName()).getDeclaredMethod("endCall");
            m.setAccessible(true);
            m.invoke(phoneService);
            endCallMillis = System.currentTimeMillis();
        }
        // The BLOCKED_NUMBER event, first-block flag and milestone are sent at most once per
        // number every 15 seconds.
        if (claimBlockedNumber(pendingNumber)) {
            if (MainActivity.analytics == null) {
                MainActivity.analytics = FirebaseAnalytics.getInstance(context);
            }
            Bundle b = new Bundle();
            ScreeningReason reason = pendingReason;
            b.putString("reason", reason == null ? "unknown" : reason.name().toLowerCase());
            MainActivity.analytics.logEvent("BLOCKED_NUMBER", b);
            logFirstBlock(context);
            recordMilestone(context, pendingNumber, "block");
        }
    }

    /**
     * Wraps endCall so that no exception reaches the caller. A missing permission or a failed
     * hang-up is logged and counted in analytics instead.
     */
    public final void endCallSafely(Context context) {
        // sin ANSWER_PHONE_CALLS no se cuelga y la llamada sigue entrando
        boolean permitted = true;
        try {
            if (PermissionHelper.checkSelfPermission(context, "android.permission.ANSWER_PHONE_CALLS") != PackageManager.PERMISSION_GRANTED) {
                permitted = false;
            }
        } catch (Throwable ignored) { }
        if (!permitted) {
            Log.e("CustomBroadcastReceiver",
                    "endCall omitido: falta ANSWER_PHONE_CALLS, la llamada seguira entrando");
            logBlockAnalytics(context, "BLOCK_ENDCALL_NO_PERMISSION");
            return;
        }
        try {
            endCall(context);
        } catch (Throwable e) {
            Log.e("CustomBroadcastReceiver", "endCall failed: la llamada seguira entrando", e);
            try {
                CrashReporter.getInstance().recordException(e);
            } catch (Exception ignored) { }
            logBlockAnalytics(context, "BLOCK_ENDCALL_FAILED");
        }
    }

    /**
     * Type 3 is treated as type 1. Types 0, 1 and 2 always set blockPending, and type 10 sets it
     * only inside the entry's time range. Any other type leaves the call as it is.
     */
    public final void applyAction(Context context, int blockType) {
        if (blockType == 1 || blockType == 3) {
            blockType = 1;
        }
        try {
            if (blockType == 0) {
                blockPending = true;
                suggestionAllowed = false;
            } else if (blockType == 1) {
                blockPending = true;
                suggestionAllowed = false;
                endCallSafely(context);
            } else if (blockType == 2) {
                // silencia la llamada cambiando el filtro de interrupcion
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The current filter is saved so that the idle branch can restore it. Without
                    // notification policy access, the SecurityException is ignored and the call
                    // keeps ringing, yet it is still marked as pending.
                    previousInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                    notificationManager.setInterruptionFilter(3);
                    interruptionFilterChanged = true;
                } catch (SecurityException ignored) { }
                blockPending = true;
                suggestionAllowed = false;
            } else if (blockType == 10) {
                // Type 10 checks the time range again against currentNumber before hanging up.
                if (MainActivity.blacklistDatabase.shouldBlockOnTimeRange(currentNumber)) {
                    blockPending = true;
                    suggestionAllowed = false;
                    endCallSafely(context);
                }
            }
        } catch (Exception e) {
            Log.e("CustomBroadcastReceiver", "telephony error", e);
        }
    }

    /**
     * Constant names are lowercased into the "reason" analytics field by endCall and
     * showSpamAlert, so renaming a constant changes the reported values.
     */
    public enum ScreeningReason {
        NONE,
        WHITELIST,
        NO_CONTACT,
        UNKNOWN,
        BLACKLIST,
        SPAM,
        SUSPICIOUS,
        COMERCIAL_400
    }

    /**
     * The decision that screenCall returns inside a ScreeningVerdict: let the call ring, reject
     * it, or let it through silenced.
     */
    public enum ScreeningAction {
        ALLOW,
        BLOCK,
        SILENCE
    }
}
