/*
 * Runs one deferred startup action on MainActivity, picked by mode: 0 shows the missing
 * permissions dialog, 1 gathers ad consent, 2 shows the session rating dialog, and any other value
 * runs the A/B rating prompt. Each action checks its own guards and leaves the switch early
 * through break when one fails. Modes 2 and above skip launches that came from a notification and
 * back off while the consent form is showing or consent status is 2.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import obvovia.brivivan.MainActivity;
import rating.RateHelper;
import unnamed.PreferencesHelper;

public final class StartupTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public StartupTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: {
            MainActivity host = activity;
            if (MainActivity.deniedPermissionCount >= 2
                    && Build.VERSION.SDK_INT >= 30) {
                host.showMissingPermissionsDialog();
            } else {
                host.showMissingPermissionsDialog();
            }
        }
        break;
        case 1: {
            MainActivity host = activity;
            // Only once onboarding is completed and the activity is still alive.
            if (host.isFinishing() || host.isDestroyed()
                    || com.bumptech.glide.f_2.j(host)
                    || !host.getSharedPreferences(
                            PreferencesHelper.getPrefsName(host),
                            Context.MODE_PRIVATE).getBoolean("onboarding_completed", false)) {
                break;
            }
            try {
                // A failure while gathering consent is ignored so startup continues.
                ConsentManager.getInstance(host).gatherConsent(host);
            } catch (Exception e) {}
        }
        break;
        case 2: {
            MainActivity host = activity;
            if (MainActivity.fromNotification) {
                break;
            }
            // Skip while the consent form is showing or consent is still required.
            ConsentManager consent = ConsentManager.getInstance(host);
            try {
                boolean formShowing = consent.formShowing;
                int status = consent.consentInfo.getConsentStatus();
                if (formShowing || status == 2) {
                    break;
                }
            } catch (Throwable t) {}
            host.showRateDialog("sessions", false);
        }
        break;
        default: {
            MainActivity host = activity;
            if (MainActivity.fromNotification)
                break;
            if (host.isFinishing())
                break;
            try {
                // A state below RESUMED, such as STARTED, means the activity is not in the
                // foreground, so no prompt is shown; if the check throws, the run goes on.
                if (host.getLifecycle().getCurrentState().compareTo(
                        Lifecycle.State.RESUMED) < 0) {
                    break;
                }
            } catch (Throwable t) {}
            try {
                SharedPreferences prefs =
                        PreferenceManager.getDefaultSharedPreferences(host);
                // Three gates: a rating must be pending, no request time may be stored yet, and
                // fewer than three attempts may have been made; for example two attempts pass, and
                // one more failure raises the count to three and stops all later runs.
                if (!prefs.getBoolean("valoracionPendiente", false)
                        || prefs.getLong("valoracionPedidaMs", 0) != 0
                        || prefs.getInt("valoracionIntentos", 0) >= 3) {
                    break;
                }
                // No competir con el formulario de consentimiento.
                try {
                    ConsentManager consent = ConsentManager.getInstance(host);
                    boolean formShowing = consent.formShowing;
                    int status = consent.consentInfo.getConsentStatus();
                    if (formShowing || status == 2) {
                        break;
                    }
                } catch (Throwable t) {}
                if (!RateHelper.shouldShowRatePrompt(host, 0)) {
                    break;
                }
                if (host.getSharedPreferences("RateThisApp",
                        Context.MODE_PRIVATE)
                        .getBoolean("key_opt_out", false)) {
                    break;
                }
                // Group "out" ends here, group "A" gets the in-app dialog, and any other group
                // goes to the in-app review.
                String grupo = RateHelper.getRateAbGroup();
                if ("out".equals(grupo)) {
                    // Grupo fuera del experimento: sin prompt, sin log.
                    break;
                }
                if ("A".equals(grupo)) {
                    // A dialog that fails to show uses up one of the three attempts instead of
                    // stamping a request time.
                    if (!host.showRateDialog("first_block", false)) {
                        // El dialogo no se mostro: cuenta como intento.
                        prefs.edit()
                                .putInt("valoracionIntentos",
                                prefs.getInt("valoracionIntentos", 0) + 1)
                                .apply();
                        RateHelper.logRatePromptShown(host, "A", "dialog_failed");
                    } else {
                        // A nonzero request time makes every later run stop at the pending check
                        // above.
                        prefs.edit().putLong("valoracionPedidaMs",
                                System.currentTimeMillis()).apply();
                        RateHelper.logRatePromptShown(host, "A", null);
                    }
                } else {
                    RateHelper.requestInAppReview(host, prefs);
                }
            } catch (Throwable t) {
                // Any failure in the prompt path is logged as a warning and not rethrown.
                Log.w("ValoracionAB", "no se pudo pedir la valoracion: " + t);
            }
        }
        break;
        } // fin switch
    } // fin run
}
