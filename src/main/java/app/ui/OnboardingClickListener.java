package app.ui;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.permission.PermissionHelper;
import app.phone.PhonePermissionChecker;
import app.prefs.AppPreferences;
import obvovia.brivivan.OnboardingActivity;

/**
 * mode picks the button: 0 is the main button acting on the current page, 1 and 5 skip, 2 and 3
 * choose silence or alert, 4 skips notifications, and any other value jumps to the paywall.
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
            int current = host.viewPager.getCurrentItem();
            // The mode page is tested before the "earlier than phone page" case, so it selects a
            // block mode instead of advancing. Other earlier pages advance by one.
            if (current == host.modePage) {
                host.selectBlockMode("block");
            } else if (current < host.phonePage) {
                host.goToPage(current + 1);
            } else if (current == host.phonePage) {
                if (PhonePermissionChecker.isGranted(host)) {
                    host.logPermissionResult("phone", "already", true);
                    host.onPhonePermissionGranted();
                } else {
                    // The flag is set before asking. Request code 42 marks the phone result and 43
                    // the notification result.
                    host.permissionRequested = true;
                    // ANSWER_PHONE_CALLS exists from API 28, so the wider set is requested there.
                    // Older devices get READ_PHONE_STATE only.
                    if (Build.VERSION.SDK_INT >= 28) {
                        PermissionHelper.requestPermissions(host,
                                new String[]{Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.ANSWER_PHONE_CALLS,
                                        Manifest.permission.READ_CALL_LOG},
                                42);
                    } else {
                        PermissionHelper.requestPermissions(host,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                42);
                    }
                }
            } else if (current == host.notificationsPage) {
                if (host.hasNotificationPermission()) {
                    host.logPermissionResult("notifications", "already", true);
                    host.onNotificationsStepDone();
                } else if (Build.VERSION.SDK_INT >= 33) {
                    host.permissionRequested = true;
                    PermissionHelper.requestPermissions(host,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            43);
                } else {
                    host.logPermissionResult("notifications", "not_needed", true);
                    host.onNotificationsStepDone();
                }
            } else if (current == host.protectionPage) {
                int fix = host.findProtectionFixPage();
                // 0 means nothing needs fixing. Any other value is the page to open.
                if (fix != 0) {
                    host.logEvent(null, "ONB_FIX_PROTECTION");
                    host.goToPage(fix);
                } else {
                    host.goToPage(host.paywallPage);
                }
            } else if (current == host.finalInfoPage) {
                host.goToPage(host.paywallPage);
            } else if (current == host.paywallPage) {
                boolean yearly = host.isYearlySelected();
                String door = yearly ? "trial" : "subscribe";
                // An analytics failure must not block leaving the paywall.
                try {
                    Bundle params = new Bundle();
                    params.putString("exit_door", door);
                    FirebaseAnalytics.getInstance(host)
                            .a(params, "ONBOARDING_PAYWALL_EXIT");
                } catch (Exception e) {}
                // The purchase source is set before the exit and any billing connection.
                PaywallTracker.removeSource("onboarding");
                BillingManager.purchaseSource =
                        "onboarding";
                host.onPaywallExit();
                // The pending flag is saved before connecting, so it is already stored when the
                // billing flow starts.
                if (host.isYearlySelected()) {
                    // Mark the onboarding trial as pending.
                    host.getSharedPreferences(AppPreferences.getPreferencesName(host),
                            Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean(
                                    "pending_trial_onboarding",
                                            true)
                            .apply();
                    try {
                        BillingManager bm = BillingManager
                                .getInstance(host);
                        host.showLoading();
                        // The loading timeout fires after 10000 ms (10 s) if it is still posted.
                        // If the connection cannot start, loading is hidden and the failure is
                        // reported.
                        host.handler.postDelayed(host.loadingTimeout, 10000);
                        bm.startConnection(
                                new OnboardingStepListener(host,
                                        bm, 1));
                    } catch (Exception e) {
                        host.hideLoading();
                        host.onPurchaseFlowFailed();
                    }
                } else {
                    // Removing the flag drops any pending trial left by an earlier yearly choice
                    // before onboarding completes.
                    host.getSharedPreferences(AppPreferences.getPreferencesName(host),
                            Context.MODE_PRIVATE)
                            .edit()
                            .remove("pending_trial_onboarding")
                            .apply();
                    host.completeOnboarding(false);
                }
            }
        }
        break;
        case 1: {
            OnboardingActivity host = activity;
            host.onSkipClicked();
        }
        break;
        case 2:
            activity.selectBlockMode("silence");
            break;
        case 3:
            activity.selectBlockMode("alert");
            break;
        case 4:
            activity.logPermissionResult("notifications", "skipped", false);
            activity.onNotificationsStepDone();
            break;
        case 5: {
            OnboardingActivity host = activity;
            host.onSkipClicked();
        }
        break;
        default: {
            OnboardingActivity host = activity;
            host.goToPage(host.paywallPage);
        }
        break;
        } // fin switch
    } // fin onClick
}
