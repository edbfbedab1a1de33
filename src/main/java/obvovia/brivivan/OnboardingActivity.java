/*
 * Drives a one-time onboarding flow in a ViewPager2 whose pages are built in onCreate. The flow
 * covers a spam-handling choice, an optional Comercial400 question, phone permissions plus the
 * call-screening role, notifications, an "all set" page, a value page and a paywall that always
 * comes last. The user cannot swipe, so every move goes through goToPage, which is called from the
 * button listeners, permission callbacks and role results. Analytics events are sent at each step,
 * and each is deduplicated by instance flags or sets. markCompleted persists completion, schedules
 * return reminders and records how much protection was obtained.
 */
package obvovia.brivivan;

import android.app.ProgressDialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.y_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.CallbackMultiplexer;
import app.ui.CallLogLoader;
import app.ui.OnboardingAdapter;
import app.ui.OnboardingClickListener;
import app.ui.OnboardingTask;
import unnamed.ActivityRef;
import unnamed.AdLoader;
import unnamed.BillingManager;
import unnamed.CompositeHandler;
import unnamed.HostActivity;
import unnamed.LogUtils;
import unnamed.OnboardingPage;
import unnamed.PermissionUtils;
import unnamed.PhonePermissions;
import unnamed.PreferencesHelper;
import unnamed.PremiumAnalytics;
import unnamed.RemoteConfig;
import unnamed.RoleHelper;
import unnamed.RoleIntentFactory;
import unnamed.SpamEligibility;
import unnamed.StepNames;
import unnamed.UiHelper;
import unnamed.WindowInsetsHelper;

/** Pantalla inicial de onboarding: presenta el producto, solicita permisos y muestra paywall si procede. */
public class OnboardingActivity extends HostActivity {

    public Button primaryButton;
    public TextView secondaryButton;
    public TextView tertiaryButton;
    public TextView freeExitView;
    public LinearLayout indicatorContainer;
    public ViewPager2 pager;
    public OnboardingAdapter pagerAdapter;
    public ArrayList<OnboardingPage> pages;
    /**
     * Starts at 7 and is replaced in onCreate by the Remote Config value PREMIUM_TRIAL_DAYS when
     * that value is positive, then passed to the pager adapter.
     */
    public int trialDays = 7;

    /** Diálogo de carga */
    public ProgressDialog progressDialog;
    /**
     * Set by startTrial so that a second call does nothing, which stops launchMain from running
     * twice.
     */
    public boolean exitScheduled = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Removed in startTrial and onDestroy, so it cannot run once the trial path has started or the
     * activity is gone.
     */
    public final OnboardingTask timeoutRunnable = new OnboardingTask(this, 1);
    public SharedPreferences prefs;
    /**
     * Prefilled in onCreate from the stored Eleccion_spam_* keys, then written back by
     * saveSpamChoices.
     */
    public boolean blockSpamChoice = true;
    public boolean hideUnknownOrigin = false;

    public boolean skipPending = false;

    // Índice de la página Comercial400 (-1 si no se muestra)
    public int comercial400Page = -1;
    /**
     * These defaults are overwritten in onCreate with the real positions, which depend on whether
     * the Comercial400 page is added.
     */
    public int permissionsPage = 1;
    public int notificationsPage = 3;
    public int allSetPage = 4;
    public int valorBPage = -1;                   // pantalla de valor B
    public int planIndex = -1;
    /**
     * Reset again in onCreate, so it measures from the moment the pages are built.
     */
    public long startedAtMs = SystemClock.elapsedRealtime();
    /** Índice de página paywall (última página) */
    public int paywallPage = 6;
    /**
     * Counts how many delayed retries scheduleRetry has posted. It is never reset in this class,
     * so the cap applies to the whole activity instance.
     */
    public int retryCount = 0;
    /**
     * Lets logPermissionResult send each permission name at most once per activity instance.
     */
    public final HashSet<String> reportedPermissions = new HashSet<>();
    public boolean protectionReported = false;
    public boolean completed = false;                    // llegó a markCompleted()
    public boolean abandonReported = false;              // onStop ha emitido ya un ONB_ABANDON
    /**
     * True while the system role dialog is open, so onStop treats leaving for that dialog as
     * neither an abandon nor the end of a session.
     */
    public boolean awaitingRoleResult = false;
    /**
     * Makes sure the "protection" ONB_STEP_VIEW is logged only once, even when
     * requestCallScreeningRole runs again.
     */
    public boolean stepViewSent = false;
    /** Set by the page-change listener once the spam choice has been logged (ONB_SPAM_CHOICE). */
    public boolean spamChoiceLogged = false;
    public int pendingPage = -1;
    /**
     * Static and volatile so the value is visible across instances and threads. onDestroy clears
     * it, and onResume reads it before starting a premium session.
     */
    public static volatile boolean isActive = false;

    /**
     * Identifies the role request in onActivityResult. The permission callbacks use the separate
     * codes 42 and 43.
     */
    private static final int REQUEST_CODE_ROLE = 44;

    /**
     * Devuelve el token guardado si el JSON corresponde a una compra de prueba.
     */
    public static String parseTrialToken(String prefsJson) {
        // Returns null for null input, malformed JSON, entries without trial=true, and missing or
        // empty tokens, so callers only need a null check.
        if (prefsJson == null) return null;
        try {
            JSONObject obj = new JSONObject(prefsJson);
            if (obj.optBoolean("trial", false)) {
                // The null fallback makes a missing "token" key come back as null instead of a
                // string.
                String tk = obj.optString("token", null);
                if (tk != null && !tk.isEmpty()) return tk;
            }
        } catch (JSONException ignored) {}
        return null;
    }

    /** Precio del plan del periodo indicado (sin prueba), o 0 si no se encuentra. */
    public static double readPriceForPeriod(SharedPreferences preferences, String period) {
        // The single try wraps the whole loop. One malformed JSON value on a matching key ends the
        // search and returns 0, even if a later entry would have matched.
        try {
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                // Matches by suffix, so for period "P1Y" any key ending in "_P1Y" counts. The
                // first matching non-trial String entry in the map's iteration order wins.
                if (entry.getKey().endsWith("_" + period)) {
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        JSONObject obj = new JSONObject((String) value);
                        if (!obj.optBoolean("trial", false)) {
                            return ReminderHelper.parseDoubleOrZero(obj.optString("priceInUnits", ""));
                        }
                    }
                }
            }
        } catch (Throwable ignored) {}
        return 0.0;
    }

    /**
     * Fallback benefit list used when the paywall page being rebuilt has no bullet resources. It
     * repeats the list given to the paywall page in onCreate.
     */
    public static final int[] defaultBulletIds = new int[]{
        R.string.onboarding_bullet_no_ads,
        R.string.onboarding_bullet_prefix,
        R.string.onboarding_bullet_more_lookups,
        R.string.onboarding_bullet_weekend,
        R.string.onboarding_bullet_fast_updates,
        R.string.onboarding_bullet_247
    };

    /**
     * Rebuilds the paywall page from current subscription prices and replaces it in place. It
     * bails out while finishing or destroyed, when pages is null, or when paywallPage is out of
     * range.
     */
    public final void loadPaywallOffer() {
        if (isFinishing() || isDestroyed()) return;
        if (pages == null) return;
        if (paywallPage < 0 || paywallPage >= pages.size()) return;

        try {
            OnboardingPage base = pages.get(paywallPage);
            // The price line comes from ReminderHelper.resultSummary using planIndex, and it
            // replaces the page's description resource, which is set to 0 below.
            CharSequence priceLine = ReminderHelper.resultSummary(OnboardingActivity.this, 0, planIndex);

            java.util.List<CharSequence> bullets = new ArrayList<>();
            bullets.add(ReminderHelper.paywallFooterText(OnboardingActivity.this));

            // Stays 0 if reading prices or computing the discount throws. In that case no saving
            // bullet is added.
            int pct = 0;
            try {
                SharedPreferences sp = getSharedPreferences("SubscriptionSettings", MODE_PRIVATE);
                // Missing periods are read as 0.0 by readPriceForPeriod, and those are the values
                // passed to ReminderHelper.annualSavingsPercent.
                pct = ReminderHelper.annualSavingsPercent(readPriceForPeriod(sp, "P1Y"), readPriceForPeriod(sp, "P3M"), readPriceForPeriod(sp, "P1M"));
            } catch (Throwable ignored) {}
            if (pct > 0) {
                bullets.add(ReminderHelper.highlightCount(pct, OnboardingActivity.this,
                    getString(R.string.paywall_annual_saving, pct)));
            }

            // The rebuilt page stores an empty bullet resource array. On a second call, for
            // example after going to the paywall twice, base.bulletRes has length 0, so
            // defaultBulletIds supplies the benefits again instead of leaving them empty.
            int[] benefits = (base.bulletRes != null && base.bulletRes.length > 0) ? base.bulletRes : defaultBulletIds;
            for (int res : benefits) {
                bullets.add(getString(res));
            }

            // Bullets are passed as ready text in this order: footer first, then the optional
            // saving line, then the benefit strings. The other fields are copied from the old
            // page.
            OnboardingPage updated = new OnboardingPage(
                base.titleRes,
                0,
                priceLine,
                base.imageRes,
                base.backgroundColor,
                base.surfaceColor,
                base.textDarkColor,
                base.textBodyColor,
                new int[]{},
                bullets.toArray(new CharSequence[0]),
                0,
                base.enabled,
                base.isPaywall,
                base.caption
            );

            // Only one adapter item is notified, so other pages are not rebound.
            pages.set(paywallPage, updated);
            if (pagerAdapter != null) {
                pagerAdapter.notifyItemRangeChanged(paywallPage, 1, null);
            }
            // Button labels depend on the page contents, for example the trial or subscribe text,
            // so they are refreshed if the paywall is already on screen.
            if (pager != null && pager.getCurrentItem() == paywallPage) {
                updateButtons(paywallPage);
            }
        } catch (Throwable t) {
            LogUtils.logError("no se ha podido montar la oferta: ", "Onboarding", t);
        }
    }

    /** Reintenta hasta 5 veces, cada 4 s. */
    public final void scheduleRetry() {
        // At most 5 retries are posted, each 4000 ms after its call. The sixth call returns
        // without posting anything.
        if (retryCount >= 5) {
            return;
        }
        retryCount++;
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new OnboardingTask(this, 0), 4000L);
    }

    /**
     * Ends the onboarding by opening MainActivity in trial mode. The pending timeout is cancelled
     * first so it cannot race this exit.
     */
    public final void startTrial() {
        mainHandler.removeCallbacks(timeoutRunnable);
        if (exitScheduled) {
            return;
        }
        exitScheduled = true;
        // The progress dialog is dismissed before launchMain finishes the activity.
        dismissProgress();
        launchMain(true);
    }

    /**
     * Salida "Seguir con gratis": cierra el paywall sin activar la prueba, deja el
     * onboarding marcado como completado y vuelve a MainActivity.
     */
    public final void exitWithFree() {
        try {
            Bundle b = new Bundle();
            b.putString("exit_door", "free");
            // Failures while building or sending this event are ignored, so the exit always goes
            // ahead.
            FirebaseAnalytics.getInstance(OnboardingActivity.this).logEvent("ONBOARDING_PAYWALL_EXIT", b);
        } catch (Exception ignored) {}
        // Resumen de la sesión premium: salida por "Seguir con gratis".
        PremiumAnalytics.endSession(OnboardingActivity.this, "onboarding", "free");

        // Completion is persisted before navigating, which means onStop, triggered by finish, will
        // not report ONB_ABANDON.
        markCompleted();

        // When this activity is the task root, no MainActivity lies beneath it, so one is started
        // in a fresh task. Otherwise finishing reveals the existing MainActivity, and only its tab
        // is switched.
        if (isTaskRoot()) {
            Intent intent = new Intent(OnboardingActivity.this, MainActivity.class);
            intent.putExtra("extra_skip_onboarding", true);
            intent.putExtra("extra_from_onboarding_free", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // MainActivity ya existe: se selecciona la primera pestaña directamente.
            try {
                BaseFragment.selectTab(0);
            } catch (Exception ignored) {}
        }
        finish();
    }

    /**
     * Safe to call at any time: it does nothing while finishing or destroyed, or when no dialog is
     * showing, and dismiss errors are swallowed.
     */
    public final void dismissProgress() {
        if (isFinishing() || isDestroyed()) return;
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Final step of every exit path. It persists completion, applies default protection, schedules
     * reminders and sends ONB_COMPLETE only on the first completion.
     */
    public final void markCompleted() {
        boolean notificationsGranted = hasNotificationPermission();
        // Without notification permission, the three notification preferences are switched off.
        // When permission is granted, they are left as they are.
        if (!notificationsGranted) {
            prefs.edit()
                .putBoolean("Notification_Blocked", false)
                .putBoolean("Notification_Suggested_Number", false)
                .putBoolean("Push_notification_update_SPAM", false)
                .apply();
        }

        enableDefaultProtection();

        // Read before the write below, so on a repeat completion it is already true and the
        // ONB_COMPLETE block at the end is skipped.
        boolean wasCompleted = prefs.getBoolean("onboarding_completed", false);
        prefs.edit()
            .putBoolean("onboarding_completed", true)
            .putLong("onboarding_terminado_ms", System.currentTimeMillis())
            .apply();
        completed = true; // ahora onStop ya no reportará "ONB_ABANDON"

        // A) d1 — aviso al día siguiente
        ReminderHelper.scheduleReminder(this, ReminderHelper.d1Reminder,
            ReminderHelper.alignToWindow(System.currentTimeMillis() + 86400000L));

        // B) e4h — +4h dentro de la franja (10:00–19:55) del mismo día; si no cabe o queda a menos de 2h, no se programa
        if (!SpamEligibility.isSpamable(this)) {
            Bundle b = new Bundle();
            b.putString("type", "e4h");
            b.putString("skipped", "not_spamable");
            ReminderHelper.logAnalyticsEvent(this, "PUSH_SCHEDULED", b);
        } else {
            // Worked times: at 09:00 the target is 13:00, which is 4 h ahead, so it is scheduled.
            // At 17:30 the target is 21:30, moved to 19:55, which is 2 h 25 min ahead, so it is
            // scheduled. At 18:30 the target is moved to 19:55, only 1 h 25 min ahead, so it is
            // skipped. At 21:00 the target falls at 01:00 the next day, so it is not the same day
            // and is skipped.
            long now2 = System.currentTimeMillis();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(now2 + 14400000L);
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(now2);
            // Compares both year and day of year, so a target that crosses midnight, including on
            // 31 December, counts as a different day.
            boolean sameDay = c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                           && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            long triggerAt = 0L;
            if (sameDay) {
                // Only targets before 10:00 or from 20:00 on are moved. Inside that range the hour
                // and minute are kept and only seconds and milliseconds are cleared.
                int h = c.get(Calendar.HOUR_OF_DAY);
                if (h < 10) { c.set(Calendar.HOUR_OF_DAY, 10); c.set(Calendar.MINUTE, 0); }
                else if (h >= 20) { c.set(Calendar.HOUR_OF_DAY, 19); c.set(Calendar.MINUTE, 55); }
                c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
                triggerAt = c.getTimeInMillis();
                // A zero trigger is the "do not schedule" signal that the branch below checks for.
                if (triggerAt - now2 < 7200000L) triggerAt = 0L; // <2h → no
            }
            if (triggerAt > 0L) {
                ReminderHelper.scheduleReminder(this, ReminderHelper.e4hReminder, triggerAt);
            } else {
                Bundle b = new Bundle();
                b.putString("type", "e4h");
                b.putString("skipped", "out_of_band");
                ReminderHelper.logAnalyticsEvent(this, "PUSH_SCHEDULED", b);
                Log.d("AvisosDeVuelta", "aviso e4h no programado: hoy ya no cabe en la franja");
            }
        }

        // Protection is classed as "completa" when both phone permissions and the role are
        // present, "parcial" when only one is, and "ninguna" otherwise. Before Android Q the role
        // counts as held, so granted phone permissions alone give "completa".
        if (!wasCompleted) {
            Bundle bundle = new Bundle();
            boolean hasPhone = PhonePermissions.areGranted(this);
            boolean hasRole;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                hasRole = true;
            } else {
                hasRole = BSCallScreeningService.isScreeningRoleHeld(this);
            }
            String protection;
            if (hasPhone && hasRole) protection = "completa";
            else if (hasPhone || hasRole) protection = "parcial";
            else protection = "ninguna";
            bundle.putString("protection", protection);
            logEvent(bundle, "ONB_COMPLETE");
        }
    }

    /**
     * Creates the shared MainActivity.analytics instance the first time it is needed. Any
     * Throwable is swallowed, so analytics can never interrupt the flow.
     */
    public final void logEvent(Bundle bundle, String name) {
        try {
            if (MainActivity.analytics == null) {
                MainActivity.analytics = FirebaseAnalytics.getInstance(OnboardingActivity.this);
            }
            MainActivity.analytics.logEvent(name, bundle);
        } catch (Throwable ignored) {
        }
    }

    public final void logPermissionResult(String name, String how, boolean granted) {
        // Set.add returns false for a name already seen. For example, once "notifications" is
        // logged as "already", a later dialog result for it is dropped.
        if (!reportedPermissions.add(name)) return;
        Bundle bundle = new Bundle();
        bundle.putString("permission", name);
        bundle.putString("granted", granted ? "true" : "false");
        bundle.putString("how", how);
        logEvent(bundle, "ONB_PERMISSION_RESULT");
    }

    public final void logProtectionResult(String how, boolean granted) {
        // One protection result per activity instance. The first outcome, whether already, dialog,
        // not_needed or error, is the only one sent.
        if (protectionReported) return;
        protectionReported = true;
        Bundle bundle = new Bundle();
        bundle.putString("granted", granted ? "true" : "false");
        bundle.putString("how", how);
        logEvent(bundle, "ONB_PROTECTION_RESULT");
    }

    /**
     * Maps a pager position to an analytics step name. The checks run in order, so index 0 is
     * always "spam_choice", and a comercial400Page of -1 can never match because negative indices
     * return first.
     */
    public final String stepName(int index) {
        if (index < 0)                      return "desconocido";
        if (index == 0)                     return "spam_choice";
        if (index == comercial400Page)      return "comercial400";
        if (index == permissionsPage)       return "permissions";
        if (index == notificationsPage)     return "notifications";
        if (index == allSetPage)            return "allset";
        if (index == paywallPage)           return "paywall";
        // Positions without a named step fall through to StepNames.concat. With the layout built
        // in onCreate, the only such page is valorBPage.
        return StepNames.concat(index, "welcome_");
    }

    /**
     * Called by the page-change listener when the "all set" page is on screen. With protection
     * complete, the paywall page is rebound with its "all set" badge.
     */
    public final void onAllSetStepShown() {
        if (pagerAdapter != null && getFirstMissingPage() == 0) {
            pagerAdapter.allSetShown = true;
            pagerAdapter.notifyItemRangeChanged(paywallPage, 1, null);
        }
    }

    public final void hideIndicator(int index) {
        // The bounds check turns calls with -1 or a position past the last tab into no-ops.
        if (indicatorContainer != null && index >= 0 && index < indicatorContainer.getChildCount()) {
            indicatorContainer.getChildAt(index).setVisibility(View.GONE);
        }
    }

    /** Página de permisos si falta alguno; 0 si la protección está completa. */
    public final int getFirstMissingPage() {
        // Returns permissionsPage if phone permissions or the screening role are missing, and 0
        // when both are present. The 0 is a sentinel compared against by callers, not a page to go
        // to.
        if (!PhonePermissions.areGranted(this)) {
            return permissionsPage;
        }
        boolean hasRole;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasRole = true;
        } else {
            try {
                hasRole = BSCallScreeningService.isScreeningRoleHeld(this);
            } catch (Exception e) {
                hasRole = false;
            }
        }
        if (!hasRole) {
            return permissionsPage;
        }
        return 0;
    }

    /** Activa la protección por defecto si los permisos de teléfono están concedidos. */
    public final void enableDefaultProtection() {
        // Only ever switches the two protections on. If phone permissions are missing, the
        // existing values are left as they are.
        if (PhonePermissions.areGranted(this)) {
            prefs.edit().putBoolean("Activate_COOP", true).putBoolean("Activat_blacklist", true).apply();
        }
    }

    public final void connectBilling() {
        try {
            WeakReference reference = BaseFragment.currentFragment;
            BillingManager billingManager = BillingManager.getInstance(OnboardingActivity.this);
            // Any exception from getting or connecting the billing manager is swallowed, so
            // onboarding goes on without billing.
            billingManager.connect(new CompositeHandler((byte) 5, this, billingManager, false));
        } catch (Exception e) {
        }
    }

    /**
     * Role step, reached after the phone permission result. Every path except the open system
     * dialog moves straight on to checkNotificationsStep.
     */
    public final void requestCallScreeningRole() {
        if (!stepViewSent) {
            stepViewSent = true;
            Bundle bundle = new Bundle();
            bundle.putString("step_name", "protection");
            bundle.putString("step_index", "-1");
            logEvent(bundle, "ONB_STEP_VIEW");
        }
        // Before Android Q there is no call-screening role to request, so the step is logged as
        // not_needed and skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            logProtectionResult("not_needed", false);
            checkNotificationsStep();
            return;
        }
        if (BSCallScreeningService.isScreeningRoleHeld(this)) {
            logProtectionResult("already", true);
            checkNotificationsStep();
            return;
        }
        try {
            RoleManager roleManager = getSystemService(RoleManager.class);
            if (roleManager != null && RoleHelper.isRoleAvailable(roleManager)) {
                // Set before the dialog opens, so the onStop caused by the system screen skips the
                // abandon and session-end reporting. onActivityResult clears it.
                awaitingRoleResult = true;
                startActivityForResult(RoleIntentFactory.createRequestRoleIntent(roleManager), REQUEST_CODE_ROLE);
                return;
            }
            // The role manager is missing or the role is unavailable on this device, so the step
            // is skipped the same way as on older versions.
            logProtectionResult("not_needed", false);
            checkNotificationsStep();
        } catch (Exception e) {
            Log.e("OnboardingActivity", "createRequestRoleIntent failed", e);
            // The flag is cleared here because the dialog may never have opened, and a stale true
            // would hide a real abandon in onStop.
            awaitingRoleResult = false;
            logProtectionResult("error", false);
            checkNotificationsStep();
        }
    }

    /**
     * Returns true if any subscription key ends in _P1M, _P3M or _P1Y. It returns false on an
     * empty store or on any read error.
     */
    public final boolean hasSubscriptionPrefs() {
        try {
            SharedPreferences sp = getSharedPreferences("SubscriptionSettings", MODE_PRIVATE);
            for (String k : sp.getAll().keySet()) {
                if (k != null && (k.endsWith("_P1M") || k.endsWith("_P3M") || k.endsWith("_P1Y"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Looks for a stored trial token in three passes of decreasing precision: products that have a
     * _P3M entry, then the yearly base-plan prefix from Remote Config, then any entry. The first
     * non-null token wins.
     */
    public final String findExistingTrialToken() {
        SharedPreferences sp = getSharedPreferences("SubscriptionSettings", MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            String key = e.getKey();
            if (key != null && key.endsWith("_P3M")) {
                // The product id is the key text before the first "_P3M". For "abc_P3M" it is
                // "abc", and every key starting with "abc" is then checked, not only that
                // product's plans.
                String productId = key.substring(0, key.indexOf("_P3M"));
                for (Map.Entry<String, ?> e2 : map.entrySet()) {
                    if (e2.getKey().startsWith(productId)) {
                        // Non-String values are passed on as null, which parseTrialToken turns
                        // into null, so they are skipped.
                        String tk = parseTrialToken(e2.getValue() instanceof String ? (String) e2.getValue() : null);
                        if (tk != null) return tk;
                    }
                }
            }
        }
        // Prefijo del plan anual configurado en Remote Config
        String yearlyPrefix = (MainActivity.remoteConfig != null)
            ? MainActivity.remoteConfig.getString("yearlyBasePlanId") : null;
        // This pass is skipped when the Remote Config instance is null or the prefix is empty,
        // because an empty prefix would match every key.
        if (yearlyPrefix != null && !yearlyPrefix.isEmpty()) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                if (e.getKey().startsWith(yearlyPrefix)) {
                    String tk = parseTrialToken(e.getValue() instanceof String ? (String) e.getValue() : null);
                    if (tk != null) return tk;
                }
            }
        }
        // Última red: cualquier subscription pref con trial=true
        for (Map.Entry<String, ?> e : map.entrySet()) {
            String tk = parseTrialToken(e.getValue() instanceof String ? (String) e.getValue() : null);
            if (tk != null) return tk;
        }
        return null;
    }

    public final void applyComercial400Mode(String mode) {
        // Marking the question as answered stops onCreate from adding the Comercial400 page again
        // on a later launch.
        getSharedPreferences(PreferencesHelper.getPreferencesName(this), MODE_PRIVATE).edit()
            .putString("Comercial400_mode", mode)
            .putBoolean("Comercial400_contestado", true)
            .putBoolean("Comercial400_aviso_mostrado", true)
            .apply();
        Commercial400Helper.logModeChanged(mode);
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        logEvent(bundle, "ONB_C400_RESULT");
        // After the Comercial400 answer the flow always continues to the permissions page.
        goToPage(permissionsPage);
    }

    /**
     * Runs after the role step. When notifications are already allowed, their page and tab are
     * skipped and the flow goes straight to loadFirstSessionValue.
     */
    public final void checkNotificationsStep() {
        if (hasNotificationPermission()) {
            logPermissionResult("notifications", "already", true);
            hideIndicator(notificationsPage);
            loadFirstSessionValue();
        } else {
            goToPage(notificationsPage);
        }
    }

    public final boolean hasNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions the
        // method always returns true and the notification page is never needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.checkPermission(this, "android.permission.POST_NOTIFICATIONS")
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public final void loadFirstSessionValue() {
        // Fully protected users get the live value step. Anyone missing phone permissions or the
        // role skips the value page and lands on the "all set" page, which updateButtons then
        // shows in its partial form.
        if (getFirstMissingPage() == 0) {
            // Permisos de teléfono y rol concedidos.
            enableDefaultProtection();
            hideIndicator(allSetPage);

            final boolean spamable = SpamEligibility.isSpamable(this);
            // ¿Estamos ya totalmente protegidos? (rol + permisos)
            final boolean fullyProtected;
            if (!PhonePermissions.areGranted(this)) {
                fullyProtected = false;
            } else {
                boolean role;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    role = true;
                } else {
                    try {
                        role = BSCallScreeningService.isScreeningRoleHeld(this);
                    } catch (Exception e) {
                        role = false;
                    }
                }
                fullyProtected = role;
            }

            // Valor en vivo con timeout de 1,5 s
            final AtomicBoolean resolved = new AtomicBoolean(false);
            final Handler uiHandler = new Handler(Looper.getMainLooper());
            // The local name hides the timeoutRunnable field. This y_2 is a separate
            // runnable and is not the one cancelled in startTrial or onDestroy.
            final y_2 timeoutRunnable = new y_2(this, 25, resolved);
            uiHandler.postDelayed(timeoutRunnable, 1500);

            // The worker thread is given the same handler, timeout runnable and AtomicBoolean that
            // the 1.5 s timeout uses, so both sides share one resolved flag.
            new Thread(new CallLogLoader(this, uiHandler, timeoutRunnable, resolved, spamable, fullyProtected), "valor-primera-sesion").start();
        } else {
            // The adapter flag is turned off before moving, and the value page's tab is hidden so
            // the indicators match the pages that can still be reached.
            if (pagerAdapter != null) pagerAdapter.allSetShown = false;
            hideIndicator(valorBPage);
            goToPage(allSetPage);
        }
    }

    public final void goToPage(int position) {
        // Negative positions such as an unused -1 index are ignored, as is a call made before the
        // pager exists.
        if (pager != null && position >= 0) {
            // The paywall is rebuilt just before it is shown, so it displays the latest prices and
            // discount.
            if (position == paywallPage) {
                loadPaywallOffer();
            }
            // Desplazamiento animado solo entre páginas contiguas
            boolean smoothScroll = Math.abs(position - pager.getCurrentItem()) <= 1;
            // For example, moving from page 2 to page 5 jumps without animation, while moving from
            // 2 to 3 scrolls smoothly.
            pager.setCurrentItem(position, smoothScroll);
        }
    }

    public final void launchMain(boolean startTrial) {
        // Selecciona la pestaña 3 en el BaseFragment existente; si no hay o falla, se abre MainActivity.
        boolean switched = false;
        try {
            // pendingTab is set before the live switch is tried, so it stays at 3 even when no
            // fragment exists or the switch fails.
            BaseFragment.pendingTab = 3;
            if (BaseFragment.currentFragment.get() != null) {
                ViewPager2 tabPager = BaseFragment.viewPager;
                if (tabPager != null) {
                    tabPager.setCurrentItem(3, false);
                    BaseFragment.currentTab = 3;
                    switched = true;
                }
            }
        } catch (Exception ignored) {
        }
        // The in-place switch is enough only when a MainActivity sits beneath this activity. As
        // task root, a new MainActivity is still started below even after a successful switch.
        if (switched && !isTaskRoot()) {
            finish();
            return;
        }
        Intent intent = new Intent(OnboardingActivity.this, MainActivity.class);
        // Only one flag is set: the trial flag when startTrial is true, otherwise the skip flag.
        intent.putExtra(startTrial ? "extra_start_trial_onboarding"
                : "extra_skip_onboarding", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public final void showProgress() {
        if (isFinishing() || isDestroyed()) return;
        try {
            // The dialog is created once, reused on later calls and made non-cancelable, so the
            // user cannot dismiss it by hand. It is shown only if it is not already visible.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public final void updateButtons(int page) {
        // Relies on the paywall being the last page, as onCreate builds it. Pages added after the
        // paywall would take over this branch.
        boolean last = (page == pages.size() - 1);
        // The tertiary and free-exit views are hidden on every call. Only the Comercial400 and
        // paywall branches show them again.
        tertiaryButton.setVisibility(View.GONE);
        freeExitView.setVisibility(View.GONE);

        // Tested before page 0 and the other checks. It cannot clash with page 0 because the
        // Comercial400 page is always added after the spam choice page.
        if (page == comercial400Page) {
            primaryButton.setText(R.string.Comercial400ModeBlock);
            secondaryButton.setText(R.string.Comercial400ModeSilence);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setBackground(null);
            // The secondary listener set in onCreate is replaced here and on the notification and
            // partial "all set" pages. Branches that only hide the button do not restore it.
            secondaryButton.setOnClickListener(new OnboardingClickListener(this, (byte) 3));
            tertiaryButton.setText(R.string.Comercial400ModeAlert);
            tertiaryButton.setVisibility(View.VISIBLE);
            tertiaryButton.setOnClickListener(new OnboardingClickListener(this, (byte) 4));
        } else if (page == 0) {
            primaryButton.setText(R.string.onboarding_activate_protection);
            secondaryButton.setVisibility(View.GONE);
            secondaryButton.setBackground(null);
        } else if (page == permissionsPage) {
            primaryButton.setText(R.string.onboarding_permission_btn);
            secondaryButton.setVisibility(View.GONE);
            secondaryButton.setBackground(null);
        } else if (page == notificationsPage) {
            primaryButton.setText(R.string.notification_prompt_btn_activate);
            secondaryButton.setText(R.string.notification_prompt_btn_later);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(new OnboardingClickListener(this, (byte) 5));
            secondaryButton.setBackground(null);
        } else if (last) {
            // Última página = PAYWALL.
            boolean userHasSub = hasSubscriptionPrefs();
            // The subscribe label is used only when subscription entries exist but none holds a
            // trial token. For example, a stored "x_P1M" entry with trial false gives
            // continue_and_subscribe, while an empty store gives the trial label.
            boolean subscribingToExisting = userHasSub && (findExistingTrialToken() == null);
            primaryButton.setText(subscribingToExisting
                ? R.string.continue_and_subscribe
                : R.string.onboarding_start_trial);
            secondaryButton.setVisibility(View.GONE);
            secondaryButton.setBackground(null);
            freeExitView.setText(R.string.onboarding_skip);
            freeExitView.setVisibility(View.VISIBLE);
            freeExitView.setPaintFlags(freeExitView.getPaintFlags()
                | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            freeExitView.setTextColor(getColor(R.color.onboarding_text_dark));
            freeExitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            freeExitView.setMinHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        } else if (page == allSetPage && getFirstMissingPage() != 0) {
            // The partial "all set" form is used only when getFirstMissingPage reports missing
            // protection. A fully protected user gets the plain continue button from the final
            // branch.
            primaryButton.setText(R.string.onboarding_allset_partial_btn);
            secondaryButton.setText(R.string.onboarding_continue);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setBackground(null);
            secondaryButton.setOnClickListener(new OnboardingClickListener(this, (byte) 6));
        } else {
            primaryButton.setText(R.string.onboarding_continue);
            secondaryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result means the user is back from a system dialog, so the role-wait flag
        // is cleared whatever the request code.
        awaitingRoleResult = false;
        if (requestCode == 42) {
            // The state is read again from the system instead of grantResults, so a partial grant
            // counts as denied if PhonePermissions still reports missing permissions.
            boolean granted = PhonePermissions.areGranted(this);
            if (!granted) {
                // Sin permisos de teléfono la app no puede colgar llamadas.
                Log.w("Onboarding", "permisos de telefono denegados: la app no podra colgar llamadas");
                prefs.edit().putBoolean("phone_permissions_denied", true).apply();
                CustomBroadcastReceiver.logBlockAnalytics(this, "ONBOARDING_PHONE_PERMS_DENIED");
            } else {
                prefs.edit().putBoolean("phone_permissions_denied", false).apply();
            }
            logPermissionResult("phone", "dialog", granted);
            // Whether or not phone permissions were granted, the flow goes on to the role step.
            requestCallScreeningRole();
        } else if (requestCode == 43) {
            boolean granted = hasNotificationPermission();
            logPermissionResult("notifications", "dialog", granted);
            // Denial does not stop the flow. Both outcomes continue to the value step.
            loadFirstSessionValue();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the role request is handled here. Other results are left to the superclass.
        if (requestCode == REQUEST_CODE_ROLE) {
            awaitingRoleResult = false;
            boolean granted = false;
            // On versions before Q, granted stays false, although this path is only reached after
            // a role request made on Q or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                granted = BSCallScreeningService.isScreeningRoleHeld(this);
            }
            try {
                FirebaseAnalytics.getInstance(this).logEvent(granted ? "CALL_SCREENING_ROLE_GRANTED" : "CALL_SCREENING_ROLE_DENIED", null);
            } catch (Exception ignored) {
            }

            // If the role was already logged as a result earlier, logProtectionResult drops this
            // one, but checkNotificationsStep still runs.
            logProtectionResult("dialog", granted);
            checkNotificationsStep();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowInsetsHelper.applyEdgeToEdge(this);

        setContentView(R.layout.activity_onboarding);

        // Inicializa el cargador de anuncios
        try {
            AdLoader.getInstance(OnboardingActivity.this).preload(OnboardingActivity.this);
        } catch (Exception ignored) {}

        // Preferencias del usuario
        prefs = getSharedPreferences(PreferencesHelper.getPreferencesName(this), MODE_PRIVATE);

        // Días de prueba desde Remote Config, usados en la oferta del paywall
        int computed = 7;
        try {
            long days = RemoteConfig.getInstance().getLong("PREMIUM_TRIAL_DAYS");
            // Only values from 1 up to Integer.MAX_VALUE are accepted. For example, 14 gives 14,
            // while 0, a negative value or a lookup failure keeps 7.
            if (days > 0 && days <= Integer.MAX_VALUE) computed = (int) days;
        } catch (Exception ignored) {}
        trialDays = computed;

        // Bind views
        pager = findViewById(R.id.onboardingPager);
        primaryButton = findViewById(R.id.primaryCta);
        secondaryButton = findViewById(R.id.secondaryCta);
        tertiaryButton = findViewById(R.id.tertiaryCta);
        freeExitView = findViewById(R.id.freeExitLink);
        indicatorContainer = findViewById(R.id.onboardingIndicatorContainer);
        pager.setPageTransformer(new UiHelper((byte) 12));
        // With swiping disabled, page changes come only from goToPage and the button listeners,
        // which keeps the step logic in charge.
        pager.setUserInputEnabled(false); // solo se avanza con los botones

        // --- Construir páginas del pager ---
        // 0: Elección spam bloquea/notifica
        final ArrayList<OnboardingPage> pgs = new ArrayList<>();

        // Each page index field is set from pgs.size() just before its page is added, so the
        // indices move by one when the Comercial400 page is present: permissions is 1 without it
        // and 2 with it.
        pgs.add(new OnboardingPage(R.string.onboarding_spam_choice_title, 0,
            0,
            R.color.onboarding_background,
            R.color.onboarding_surface,
            R.color.onboarding_text_dark,
            R.color.onboarding_text_body,
            new int[]{},
            R.string.onboarding_spam_choice_footer, true, false));

        // The Comercial400 page is added only for a Spanish SIM and only while the question has
        // not been answered, which applyComercial400Mode records.
        if (Commercial400Helper.hasSpanishSim(this) && !getSharedPreferences(PreferencesHelper.getPreferencesName(this), MODE_PRIVATE).getBoolean("Comercial400_contestado", false)) {
            comercial400Page = pgs.size();
            pgs.add(new OnboardingPage(R.string.Comercial400OnboardingTitle, R.string.Comercial400OnboardingBody,
                R.drawable.ic_security,
                R.color.onboarding_background, R.color.onboarding_surface,
                R.color.onboarding_text_dark, R.color.onboarding_text_body,
                new int[]{}, 0, true, false));
        }

        permissionsPage = pgs.size();
        // Permisos de telefono + rol de screening en una sola pagina.
        pgs.add(new OnboardingPage(R.string.onboarding_permission_title, R.string.onboarding_permission_desc,
            R.mipmap.ic_launcher,
            R.color.onboarding_background, R.color.onboarding_surface,
            R.color.onboarding_text_dark, R.color.onboarding_text_body,
            new int[]{R.string.onboarding_screening_title}, 0, true, false));

        notificationsPage = pgs.size();
        pgs.add(new OnboardingPage(R.string.notification_prompt_title, R.string.notification_prompt_desc,
            R.drawable.ic_notification,
            R.color.onboarding_background, R.color.onboarding_surface,
            R.color.onboarding_text_dark, R.color.onboarding_text_body,
            new int[]{}, 0, true, false));

        allSetPage = pgs.size();
        pgs.add(new OnboardingPage(R.string.onboarding_allset_title, R.string.onboarding_allset_desc,
            R.drawable.ic_security, R.color.onboarding_background, R.color.onboarding_surface,
            R.color.onboarding_text_dark, R.color.onboarding_text_body, new int[]{}, 0, true, false));

        valorBPage = pgs.size();
        pgs.add(new OnboardingPage(R.string.onb_valor_b_title, R.string.onb_valor_b_body,
            R.drawable.ic_security, R.color.onboarding_background, R.color.onboarding_surface,
            R.color.onboarding_text_dark, R.color.onboarding_text_body, new int[]{}, 0, true, false));

        // The paywall must stay the last page, because updateButtons finds it by position.
        paywallPage = pgs.size();
        pgs.add(new OnboardingPage(R.string.onboarding_title_premium, R.string.onboarding_desc_premium,
            R.drawable.block_spam_logo_premium,
            R.color.onboarding_background,
            R.color.onboarding_surface,
            R.color.onboarding_text_dark,
            R.color.onboarding_text_body,
            new int[]{
                R.string.onboarding_bullet_no_ads,
                R.string.onboarding_bullet_prefix,
                R.string.onboarding_bullet_more_lookups,
                R.string.onboarding_bullet_weekend,
                R.string.onboarding_bullet_fast_updates,
                R.string.onboarding_bullet_247
            }, 0, true, true));

        this.pages = pgs;

        // Prefill choice from current/previous preferences
        SharedPreferences uiPrefs2 = getSharedPreferences(PreferencesHelper.getPreferencesName(this), MODE_PRIVATE);
        // The earlier choices are restored only if the user has saved one before. Otherwise the
        // field defaults stay: block spam, and do not hide unknown callers.
        if (uiPrefs2 != null && uiPrefs2.contains("Eleccion_spam_bloquea")) {
            blockSpamChoice = uiPrefs2.getBoolean("Eleccion_spam_bloquea", true);
            hideUnknownOrigin = uiPrefs2.getBoolean("Eleccion_spam_ocultos", false);
        }

        // The adapter gets a reference to the same pages list, so loadPaywallOffer's pages.set
        // together with notifyItemRangeChanged updates what is shown.
        pagerAdapter = new OnboardingAdapter(pages, trialDays, new ActivityRef((Object) OnboardingActivity.this));
        pager.setAdapter(pagerAdapter);

        // Evento analytics: inicio del onboarding
        logEvent(null, "ONB_START");
        // Reset right after ONB_START so the timing starts with the logged start.
        startedAtMs = SystemClock.elapsedRealtime();

        try {
            AdLoader.getInstance(this).preload(this);
        } catch (Exception ignored) {}

        // Page change listener
        pager.registerOnPageChangeCallback(new CallbackMultiplexer(4, this));

        // Build indicator tabs
        LayoutInflater inflater = LayoutInflater.from(this);
        // One indicator tab is built per page in page order, so indicator positions match the page
        // indices that hideIndicator receives.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View tab = inflater.inflate(R.layout.onboarding_indicator_tab, indicatorContainer, false);
            tab.setSelected(i == 0);
            indicatorContainer.addView(tab);
        }

        // The buttons are set for page 0 before any page-change callback fires.
        updateButtons(0);

        // Clicks de los botones
        primaryButton.setOnClickListener(new OnboardingClickListener(OnboardingActivity.this, (byte) 0));
        secondaryButton.setOnClickListener(new OnboardingClickListener(OnboardingActivity.this, (byte) 1));
        freeExitView.setOnClickListener(new OnboardingClickListener(OnboardingActivity.this, (byte) 2));

        // Billing is connected last, after the pager and buttons are ready.
        connectBilling();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared on every resume, so a later onStop is counted normally even if a role result
        // never arrived.
        awaitingRoleResult = false;
        // Resumen de la sesión premium: entrada a la pantalla.
        if (isActive) {
            PremiumAnalytics.startSession(this, "onboarding", false);
        }
    }

    @Override
    public final void onStop() {
        // Cierra la sesión premium salvo en cambios de configuración o mientras se espera
        // el resultado de una pantalla del sistema.
        if (!isChangingConfigurations() && !awaitingRoleResult) {
            PremiumAnalytics.endSession(this, "onboarding",
                isFinishing() ? "back" : "background");
        }
        // ONB_ABANDON is sent at most once, and never after markCompleted, during a configuration
        // change, or while the role dialog is open.
        if (!completed && !abandonReported && !isChangingConfigurations() && !awaitingRoleResult) {
            abandonReported = true;
            // Without a pager the index is -1, which stepName reports as "desconocido".
            int idx = pager != null ? pager.getCurrentItem() : -1;
            Bundle b = new Bundle();
            b.putString("step_name", stepName(idx));
            b.putString("step_index", String.valueOf(idx));
            logEvent(b, "ONB_ABANDON");
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        isActive = false;
        // Removes the pending timeout so it cannot run against a destroyed activity.
        mainHandler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    /**
     * Turns the spam choice into preferences. Blocking sets Activate_COOP to true and
     * ShowSPAMAlert to false, and choosing not to block flips both. The raw choices are also
     * stored under the Eleccion_spam_* keys that onCreate reads to prefill them.
     */
    public final void saveSpamChoices() {
        SharedPreferences prefs = getSharedPreferences(PreferencesHelper.getPreferencesName(this), MODE_PRIVATE);
        boolean block = blockSpamChoice;
        boolean hideUnknown = hideUnknownOrigin;
        if (prefs == null) return;
        prefs.edit()
            .putBoolean("Activate_COOP", block)
            .putBoolean("ShowSPAMAlert", !block)
            .putBoolean("Origen_desconegut", hideUnknown)
            .putBoolean("Eleccion_spam_bloquea", block)
            .putBoolean("Eleccion_spam_ocultos", hideUnknown)
            .apply();
    }
}
