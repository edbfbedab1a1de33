/*
 * Handles two linked spam toggles on Home, chosen by type: 0 for spamAlertCheckBox and any other
 * value for coopCheckBox. Each change first stops GetCoopNumbersService. When the toggle's own
 * checkbox has m0 set, a DEACTIVATE event is logged. If the other checkbox's m0 is also unset,
 * stored coop numbers are deleted and a confirmation snackbar is shown. Otherwise an ACTIVATE
 * event is logged, interstitials may be shown, and coop numbers are fetched through SpamServer,
 * with type 0 possibly requesting overlay permission first. Both types end by calling F(false) on
 * the other checkbox when its m0 is set.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.preference.TwoStatePreference;

import com.google.firebase.analytics.FirebaseAnalytics;

import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.Home;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import app.brivivan.ui.SharedHelper;

/**
 * Unified OnPreferenceChangeListener for complex blocking toggles.
 * Each type handles a different toggle with different side effects:
 *   - type 0: spamAlertCheckBox -- toggles spam alert overlays, stops GetCoopNumbersService
 *   - other types: coopCheckBox -- toggles spam blocking, stops GetCoopNumbersService
 */
public final class SwitchChangeHandler implements r1.f_2 {
    /**
     * type picks the branch. context is passed on to SpamServer.getCoopNumbers, while home
     * supplies spamManager, prefs and the host calls.
     */
    public final int type;
    public final Home home;
    public final Context context;

    public SwitchChangeHandler(Home host, Context ctx, int id) {
        this.type = id;
        this.home = host;
        this.context = ctx;
    }

    @Override
    public final boolean h(Object value) {
        Home home = this.home;
        Context context = this.context;
        switch (this.type) {
        case 0: {
            // Only type 0 reads the new value. enabled gates the overlay permission flow below,
            // while the activate or deactivate choice comes from spamAlertCheckBox.m0.
            boolean enabled = (Boolean) value;
            // The service is stopped on every change, before either direction is handled.
            home.q().stopService(new Intent(home.q(), GetCoopNumbersService.class));
            if (Home.spamAlertCheckBox.m0) {
                MainActivity.analytics.a(null, "DEACTIVATE_SPAM_ALERT");
                if (!Home.coopCheckBox.m0) {
                    home.spamManager.getClass();
                    SpamServer.deleteCoopNumbers(true);
                    SharedHelper.forActivity(home.m());
                    SharedHelper.showSnackbar(home.x(R.string.SPAM_deletion_confirmation));
                }
            } else {
                MainActivity.analytics.a(null, "ACTIVATE_SPAM_ALERT");
                if (home.m() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) home.m();
                    activity.getClass();
                    if (enabled) {
                        // With overlay permission held, permissionSystemAlertGiven is written, and
                        // its event logged, only when rateThisAppPrefs exists and the flag is
                        // still false. After that, overlayPermissionGranted is set and
                        // onOverlayPermissionGranted runs.
                        if (MainActivity.hasOverlayPermission(activity)) {
                            SharedPreferences prefs = activity.rateThisAppPrefs;
                            if (prefs != null && !prefs.getBoolean("permissionSystemAlertGiven", false)) {
                                MainActivity.analytics.a(null, "PERMISSION_SYSTEM_ALERT_WINDOW_GRANTED");
                                SharedPreferences.Editor editor = activity.rateThisAppPrefs.edit();
                                editor.putBoolean("permissionSystemAlertGiven", true);
                                editor.apply();
                            }

                            MainActivity.overlayPermissionGranted = true;
                            activity.onOverlayPermissionGranted();
                        } else {
                            MainActivity.analytics.a(null, "PERMISSION_SYSTEM_ALERT_WINDOW_REQUESTED");
                            // The explanation dialog is built only while the activity is neither
                            // finishing nor destroyed. A BadTokenException on show is ignored and
                            // other runtime errors are logged, yet OverDrawingRequested is
                            // committed in both cases.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                // The dialog gets the launcher icon, the explanation layout as its
                                // view and one button bound to DialogActionListener type 0.
                                androidx.room.o_2 builder = new androidx.room.o_2(activity, R.style.RoundedBorderAlertDialog);
                                j.f_2 params = (j.f_2) builder.c;
                                params.c = R.mipmap.ic_launcher;
                                params.s = LayoutInflater.from(activity)
                                        .inflate(R.layout.dialog_permission_alert_explanation, null, false);
                                params.n = false;
                                builder.l(R.string.CookieAcceptanceOK, new DialogActionListener(activity, 0));
                                try {
                                    android.app.Dialog dialog = builder.a();
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.show();
                                } catch (WindowManager.BadTokenException e) {
                                } catch (RuntimeException e) {
                                    Log.e("MainActivity", "Error al mostrar SystemAlertPermissionExplanationDialog", e);
                                }

                                SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
                                editor.putBoolean("OverDrawingRequested", true);
                                editor.commit();
                            }
                        }
                    }
                }

                if (!Home.coopCheckBox.m0) {
                    Log.v("webservice", "Activo una pref sense canvi");
                    // Both branches end in getCoopNumbers(TRUE, FALSE). They differ in the value
                    // stored in Home.falseFlag, the overlay check, the interstitial and the
                    // inProgress reset.
                    Boolean flag = Home.falseFlag = Boolean.FALSE;
                    if (ob.b_2.e().c("INTERSITIAL_AD_ACTIVATION_SPAM") && !com.bumptech.glide.f_2.j(home.c0())) {
                        ((MainActivity) home.m()).showInterstitialAd("YOUR_AD_UNIT_ID", true, home.x(R.string.PreparingToDownloadSPAM), true);
                    }

                    // Without overlay permission, nothing is fetched on this path.
                    if (Settings.canDrawOverlays(home.q())) {
                        SpamServer server = home.spamManager;
                        server.getClass();
                        SpamServer.getCoopNumbers(Boolean.TRUE, flag, context);
                    }
                } else {
                    Boolean flag = Home.falseFlag = Boolean.TRUE;
                    ++Home.unusedCounter;
                    Log.v("webservice", "change of pref");
                    // Clearing inProgress uses commit, which writes synchronously, so the stored
                    // inProgressFlag is false before getCoopNumbers runs.
                    if (SpamServer.inProgress) {
                        SpamServer.inProgress = false;
                        home.prefs.edit().putBoolean("inProgressFlag", false).commit();
                    }

                    SpamServer server = home.spamManager;
                    server.getClass();
                    SpamServer.getCoopNumbers(flag, Boolean.FALSE, context);
                }
            }

            // Runs in both directions: coopCheckBox gets F(false) whenever its m0 is set.
            TwoStatePreference preference = Home.coopCheckBox;
            if (preference.m0) {
                preference.F(false);
            }

            return true;
        }
        default: {
            ((Boolean) value).getClass();
            home.q().stopService(new Intent(home.q(), GetCoopNumbersService.class));
            if (Home.coopCheckBox.m0) {
                MainActivity.analytics.a(null, "DEACTIVATE_BLOCK_SPAM");
                if (!Home.spamAlertCheckBox.m0) {
                    home.spamManager.getClass();
                    SpamServer.deleteCoopNumbers(true);
                    SharedHelper.forActivity(home.m());
                    SharedHelper.showSnackbar(home.x(R.string.SPAM_deletion_confirmation));
                }
            } else {
                // This interstitial check runs before ACTIVATE_BLOCK_SPAM is logged. The cast
                // throws if home.m() is not a MainActivity.
                if (ob.b_2.e().c("INTERSITIAL_AD_ACTIVATION_SPAM") && !com.bumptech.glide.f_2.j(home.c0())) {
                    MainActivity activity = (MainActivity) home.m();
                    FirebaseAnalytics analytics = MainActivity.analytics;
                    activity.showInterstitialAd("YOUR_AD_UNIT_ID", true, home.x(R.string.PreparingToDownloadSPAM), true);
                }

                MainActivity.analytics.a(null, "ACTIVATE_BLOCK_SPAM");
                // When the spam alert toggle is off, the fetch is followed under the same check by
                // scheduleInterstitial(1L), after the immediate showInterstitialAd above.
                if (!Home.spamAlertCheckBox.m0) {
                    Boolean flag = Home.falseFlag = Boolean.FALSE;
                    Log.v("webservice", "Activo una pref sense canvi");
                    SpamServer server = home.spamManager;
                    server.getClass();
                    SpamServer.getCoopNumbers(Boolean.TRUE, flag, context);
                    if (ob.b_2.e().c("INTERSITIAL_AD_ACTIVATION_SPAM") && !com.bumptech.glide.f_2.j(home.c0())) {
                        ((MainActivity) home.m()).scheduleInterstitial(1L);
                    }
                } else {
                    Boolean flag = Home.falseFlag = Boolean.TRUE;
                    ++Home.unusedCounter;
                    Log.v("webservice", "change of pref");
                    // Same inProgress reset and synchronous commit as in type 0.
                    if (SpamServer.inProgress) {
                        SpamServer.inProgress = false;
                        home.prefs.edit().putBoolean("inProgressFlag", false).commit();
                    }

                    SpamServer server = home.spamManager;
                    server.getClass();
                    SpamServer.getCoopNumbers(flag, Boolean.FALSE, context);
                }
            }

            // Mirror of type 0: spamAlertCheckBox gets F(false) whenever its m0 is set.
            TwoStatePreference preference = Home.spamAlertCheckBox;
            if (preference.m0) {
                preference.F(false);
            }

            return true;
        }
        }
    }
}
