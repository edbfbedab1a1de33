/*
 * Handles every button tap in the onboarding flow: the mode fixed at construction picks the
 * action, and mode 0 reads the pager's current page to decide what the main button does. Each step
 * reads and changes state held on the OnboardingActivity (pages, flags, handler, progress UI)
 * rather than in the listener. The pages from the start to the permissions page advance in order;
 * the permissions and notifications pages request runtime permissions first. The paywall page ends
 * onboarding, either starting a trial through a billing connection or opening the main screen.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.app.ActivityCompat;

import obvovia.brivivan.OnboardingActivity;
import unnamed.BillingManager;
import unnamed.PhonePermissions;
import unnamed.PreferencesHelper;
import unnamed.PremiumAnalytics;

/**
 * mode picks the button: 0 is the main button acting on the current page, 1 skips a page, 2 leaves
 * with the free version, 3 and 4 choose silence or alert, 5 skips notifications, and any other
 * value jumps to the paywall.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    public final int mode;
    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
        case 0: {
            OnboardingActivity host = activity;
            // Page checks run in order, so the comercial400 page wins even if it falls before the
            // permissions page; a page matching no branch does nothing.
            int current = host.pager.getCurrentItem();
            if (current == host.comercial400Page) {
                host.applyComercial400Mode("block");
            } else if (current < host.permissionsPage) {
                host.goToPage(current + 1);
            } else if (current == host.permissionsPage) {
                // Permissions already granted skip the system dialog and go straight to the call
                // screening role request.
                if (PhonePermissions.areGranted(host)) {
                    host.logPermissionResult("phone", "already", true);
                    host.requestCallScreeningRole();
                } else {
                    // Set before the request so that the permission result is handled as part of
                    // this step.
                    host.awaitingRoleResult = true;
                    // API 28 and up asks for four phone permissions under request code 42; older
                    // versions ask only for READ_PHONE_STATE with the same code.
                    if (Build.VERSION.SDK_INT >= 28) {
                        ActivityCompat.requestPermissions(host,
                                new String[]{Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.ANSWER_PHONE_CALLS,
                                        Manifest.permission.READ_CALL_LOG},
                                42);
                    } else {
                        ActivityCompat.requestPermissions(host,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                42);
                    }
                }
            } else if (current == host.notificationsPage) {
                if (host.hasNotificationPermission()) {
                    host.logPermissionResult("notifications", "already", true);
                    host.loadFirstSessionValue();
                } else if (Build.VERSION.SDK_INT >= 33) {
                    host.awaitingRoleResult = true;
                    ActivityCompat.requestPermissions(host,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            43);
                } else {
                    host.logPermissionResult("notifications", "not_needed", true);
                    host.loadFirstSessionValue();
                }
            } else if (current == host.allSetPage) {
                // Zero means no missing page, so a nonzero result sends the user back to fix it
                // instead of to the paywall.
                int fix = host.getFirstMissingPage();
                if (fix != 0) {
                    host.logEvent(null, "ONB_FIX_PROTECTION");
                    host.goToPage(fix);
                } else {
                    host.goToPage(host.paywallPage);
                }
            } else if (current == host.valorBPage) {
                host.goToPage(host.paywallPage);
            } else if (current == host.paywallPage) {
                // The trial label of updateButtons: no stored plans, or a stored trial offer.
                boolean yearly = !host.hasSubscriptionPrefs() || host.findExistingTrialToken() != null;
                String door = yearly ? "trial" : "subscribe";
                try {
                    Bundle params = new Bundle();
                    params.putString("exit_door", door);
                    FirebaseAnalytics.getInstance(host)
                            .logEvent("ONBOARDING_PAYWALL_EXIT", params);
                } catch (Exception e) {}
                PremiumAnalytics.removeSource("onboarding");
                // The source is set before markCompleted and before billing connects, so a
                // purchase made from here is attributed to onboarding.
                BillingManager.purchaseSource =
                        "onboarding";
                host.markCompleted();
                if (yearly) {
                    // Mark the onboarding trial as pending.
                    host.getSharedPreferences(PreferencesHelper.getPreferencesName(host),
                            Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean(
                                    "pending_trial_onboarding",
                                            true)
                            .apply();
                    try {
                        BillingManager bm = BillingManager
                                .getInstance(host);
                        host.showProgress();
                        // The timeout is posted before connecting, so timeoutRunnable runs after
                        // 10 seconds if the connection never completes the flow.
                        host.mainHandler.postDelayed(host.timeoutRunnable, 10000);
                        bm.connect(
                                new OnboardingStepListener(host,
                                        bm, 1));
                    } catch (Exception e) {
                        // If billing cannot even be set up, the progress is closed and the trial
                        // starts without the billing callback.
                        host.dismissProgress();
                        host.startTrial();
                    }
                } else {
                    // Removing the flag keeps a pending trial from an earlier pass from outliving
                    // a choice to subscribe.
                    host.getSharedPreferences(PreferencesHelper.getPreferencesName(host),
                            Context.MODE_PRIVATE)
                            .edit()
                            .remove("pending_trial_onboarding")
                            .apply();
                    host.launchMain(false);
                }
            }
        }
        break;
        case 1: {
            OnboardingActivity host = activity;
            // Advances one page with no upper bound check; the pager decides what an index past
            // the end does.
            host.goToPage(host.pager.getCurrentItem() + 1);
        }
        break;
        case 2:
            activity.exitWithFree();
            break;
        case 3:
            activity.applyComercial400Mode("silence");
            break;
        case 4:
            activity.applyComercial400Mode("alert");
            break;
        case 5:
            activity.logPermissionResult("notifications", "skipped", false);
            activity.loadFirstSessionValue();
            break;
        default: {
            OnboardingActivity host = activity;
            host.goToPage(host.paywallPage);
        }
        break;
        } // fin switch
    } // fin onClick
}
