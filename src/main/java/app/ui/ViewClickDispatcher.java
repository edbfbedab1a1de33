/*
 * Dispatches clicks for several unrelated dialogs and views through one listener class: an integer
 * kind chooses the branch, and two untyped fields hold that branch's objects. Each branch casts
 * target and extra to the types it expects, so the constructor used and the kind passed must
 * agree. Most branches close a ReportDialog, some after logging a declined premium offer or
 * dropping a paywall source, and some then run a pending callback. The carousel branch routes a
 * configuration notice to a permission request, the call screening role or the app settings.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import app.core.ReportDialog;
import notices.AvisoTracker;
import overlay.OverlayDismisser;
import obvovia.brivivan.AddManually;
import obvovia.brivivan.AvisosDeConfiguracion$Aviso;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.DisplayList;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.NumberDetails;
import obvovia.brivivan.R;
import permissions.PermissionHelper;
import toast.ToastHelper;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object extra;
    public final Object target;

    /**
     * Stores the dialog as extra and the runnable as target, the layout that kinds 2, 3 and 5
     * expect; the runnable must also match the cast its kind makes.
     */
    public ViewClickDispatcher(ReportDialog alertDialog, Runnable runnable, int kind) {
        this.kind = kind;
        this.extra = alertDialog;
        this.target = runnable;
    }

    /**
     * General form for any kind; the casts in onClick decide which objects are valid for it.
     */
    public ViewClickDispatcher(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Fixed to kind 8, which the default branch handles by hiding the view and reporting the
     * analysis.
     */
    public ViewClickDispatcher(NumberDetails numberDetails, View view, NumberAnalysis numberAnalysis) {
        this.kind = 8;
        this.target = view;
        this.extra = numberAnalysis;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kinds 0, 4 and 6 do the same work for different hosts: log the premium_cta_dialog
            // offer as declined, then close the dialog.
            case 0:
                AddManually thiz = (AddManually) this.target;
                ReportDialog ctaDialog = (ReportDialog) this.extra;
                PaywallTracker.logResult(thiz.q(), "premium_cta_dialog", "declined");
                ctaDialog.dismiss();
                return;
            case 1:
                AvisosAdapter avisosAdapter = (AvisosAdapter) this.target;
                AvisosDeConfiguracion$Aviso aviso = (AvisosDeConfiguracion$Aviso) this.extra;
                CarruselDeAvisosPreference carousel = avisosAdapter.carousel;
                Context context = carousel.context;
                // The notice is logged and marked inactive before any action, so it is deactivated
                // even when no listener or MainActivity is available.
                AvisoTracker.logEvent(context, "CONFIG_ISSUE_TAPPED", aviso);
                AvisoTracker.setActive(context, aviso, false);
                CarouselListener listener = carousel.listener;
                if (listener != null) {
                    androidx.fragment.app.b_2 hostFragment = listener.fragment;
                    MainActivity activity;
                    // Actions need a MainActivity host; with any other host, or with no listener,
                    // the click ends after the notice has been deactivated.
                    if (hostFragment.m() instanceof MainActivity) {
                        activity = (MainActivity) hostFragment.m();
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        // Ordinal 0 requests READ_CALL_LOG with request code 8, ordinal 1 asks for
                        // the call screening role, ordinal 2 handles notifications, and every
                        // later ordinal opens app settings.
                        int ordinal = aviso.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                // For ordinal 2, app settings open when the API level is below 33,
                                // the permission is already granted, or no rationale is due; only
                                // a denied permission with a rationale due gets a new runtime
                                // request.
                                if (ordinal != 2) {
                                    try {
                                        activity.openAppSettings();
                                    } catch (Exception e) {
                                        // A failure to open the settings is logged and shown as a
                                        // toast instead of ending the click with an exception.
                                        Log.e("MainActivity", "no se pudo abrir los ajustes de la app", e);
                                        ToastHelper.init(activity);
                                        ToastHelper.show(activity.getString(R.string.CallScreeningRoleOpenSettingsFailed));
                                    }
                                } else if (Build.VERSION.SDK_INT < 33
                                        || PermissionHelper.checkPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0
                                        || !PermissionHelper.shouldShowRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                                    try {
                                        activity.openAppSettings();
                                    } catch (Exception e) {
                                        Log.e("MainActivity", "no se pudo abrir los ajustes de la app", e);
                                        ToastHelper.init(activity);
                                        ToastHelper.show(activity.getString(R.string.CallScreeningRoleOpenSettingsFailed));
                                    }
                                } else {
                                    // Request code 12 identifies this notification permission
                                    // request.
                                    PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                                }
                            } else {
                                activity.requestCallScreeningRole();
                            }
                        } else {
                            PermissionHelper.requestPermissions(activity, new String[]{"android.permission.READ_CALL_LOG"}, 8);
                        }
                    }
                }
                return;
            case 2:
                ReportDialog confirmDialog = (ReportDialog) this.extra;
                androidx.activity.d_2 dispatchRunnable = (androidx.activity.d_2) this.target;
                // For kinds 2, 3 and 5 the dismiss comes before run, so the callback runs with the
                // dialog already closed.
                confirmDialog.dismiss();
                dispatchRunnable.run();
                return;
            case 3:
                ReportDialog upsellDialog = (ReportDialog) this.extra;
                OverlayDismisser dismisser = (OverlayDismisser) this.target;
                // Kinds 3 and 5 drop the premium_cta_dialog paywall source instead of logging a
                // decline.
                PaywallTracker.removeSource("premium_cta_dialog");
                upsellDialog.dismiss();
                dismisser.run();
                return;
            case 4:
                DisplayList displayList = (DisplayList) this.target;
                ReportDialog listDialog = (ReportDialog) this.extra;
                PaywallTracker.logResult(displayList.q(), "premium_cta_dialog", "declined");
                listDialog.dismiss();
                return;
            case 5:
                ReportDialog premiumDialog = (ReportDialog) this.extra;
                androidx.activity.d_2 pendingRunnable = (androidx.activity.d_2) this.target;
                PaywallTracker.removeSource("premium_cta_dialog");
                premiumDialog.dismiss();
                pendingRunnable.run();
                return;
            case 6:
                LookupFragment fragment = (LookupFragment) this.target;
                ReportDialog lookupDialog = (ReportDialog) this.extra;
                PaywallTracker.logResult(fragment.q(), "premium_cta_dialog", "declined");
                lookupDialog.dismiss();
                return;
            case 7:
                CheckBox consentCheckBox = (CheckBox) this.target;
                ReportDialog disclosureDialog = (ReportDialog) this.extra;
                // The disclosure is marked shown whatever the checkbox state; only a checked box
                // also turns off the spam update message. Both writes use apply, so they are saved
                // asynchronously.
                MainActivity.appPreferences.edit().putBoolean("community_disclosure_shown", true).apply();
                if (consentCheckBox.isChecked()) {
                    MainActivity.appPreferences.edit().putBoolean("show_spam_update_message", false).apply();
                }
                disclosureDialog.dismiss();
                return;
            default:
                ((View) this.target).setVisibility(8);
                NumberDetails.reportSuspicious("wrong", (NumberAnalysis) this.extra);
                return;
        }
    }
}
