/*
 * Single click listener shared by several dialogs and rows. The kind byte, fixed at construction,
 * chooses what a click does. The constructors only store a target and a payload, and onClick casts
 * them to the types its kind expects, so a listener built with mismatched objects throws a
 * ClassCastException on its first click. Most kinds close a premium call-to-action dialog, either
 * logging a decline or logging an accept and running a follow-up action. Others handle a tap on a
 * settings warning, a spam-number confirmation, a disclosure checkbox, or a "wrong result" report
 * on a number analysis.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import obvovia.brivivan.AddManually;
import obvovia.brivivan.AvisosDeConfiguracion;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.NumberDetails;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 8 each have their own case, and any other value
     * falls to the default feedback branch.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;

    /**
     * The fragment argument is not stored; only target and payload are kept.
     */
    public DialogClickListener(androidx.fragment.app.b fragment, Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Stores the dialog as payload and the runnable as target, the reverse of the parameter order,
     * because kinds 3, 4 and 6 cast payload to CtaDialog.
     */
    public DialogClickListener(CtaDialog dialog, Runnable runnable, byte kind) {
        this.kind = kind;
        this.payload = dialog;
        this.target = runnable;
    }

    public DialogClickListener(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    androidx.fragment.app.b fragment = (AddManually) target;
                    Dialog dialog = (CtaDialog) payload;
                    // The decline is logged with the fragment's p() value before the dialog is
                    // dismissed.
                    PremiumAnalytics.logResult(fragment.p(), "premium_cta_dialog", "declined");
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    CarouselAdapter carousel = (CarouselAdapter) target;
                    AvisosDeConfiguracion.Aviso aviso = (AvisosDeConfiguracion.Aviso) payload;
                    CarruselDeAvisosPreference preference = carousel.carousel;
                    Context context = preference.getContext();
                    // Logs the tap, then updates that warning's stored state with false, before
                    // any navigation, so both happen even when no activity can be reached.
                    AnalyticsLogger.logEvent(context, "CONFIG_ISSUE_TAPPED", aviso);
                    AnalyticsLogger.setIssueShown(context, aviso, false);
                    app.ui.HomePreferenceHandler holder = preference.avisosHelper;
                    // Without a holder, or without a hosting MainActivity, the tap only records
                    // analytics.
                    if (holder != null) {
                        SettingsFragment fragment = holder.home;
                        MainActivity activity;
                        if (fragment.m() instanceof MainActivity) {
                            activity = (MainActivity) fragment.m();
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            // Ordinal 0 requests READ_CALL_LOG with code 8, 1 requests the
                            // answer-calls permission BlockingPermissions returns with code 13, 2 calls
                            // openSettingsIfRoleUnavailable, 3 handles notifications, and every
                            // higher ordinal opens the app settings.
                            int ordinal = aviso.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3) {
                                            activity.openAppSettingsSafely();
                                        } else if (Build.VERSION.SDK_INT >= 33
                                                && PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                                                && PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                                            // Reached only on API 33 or higher, when
                                            // POST_NOTIFICATIONS is not granted and a rationale
                                            // should be shown; otherwise the app settings screen
                                            // opens.
                                            PermissionUtils.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                                        } else {
                                            activity.openAppSettingsSafely();
                                        }
                                    } else {
                                        activity.openSettingsIfRoleUnavailable();
                                    }
                                } else {
                                    PermissionUtils.requestPermissions(activity, new String[]{BlockingPermissions.answerCallsPermission()}, 13);
                                }
                            } else {
                                PermissionUtils.requestPermissions(activity, new String[]{"android.permission.READ_CALL_LOG"}, 8);
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    String number = (String) target;
                    Dialog dialog = (CtaDialog) payload;
                    // Passes the number to the shared block manager, then sets
                    // MainActivity.spamNumber to a marker string before closing the dialog.
                    NumberListFragment.blockManager.reportAsSpam(number);
                    MainActivity.spamNumber = "SPAMProcessat";
                    dialog.dismiss();
                    return;
                }
            case 3:
                {
                    Dialog dialog = (CtaDialog) payload;
                    ActionRunnable runnable = (ActionRunnable) target;
                    // Dismisses first so the action runs after the dialog is gone; unlike kinds 4
                    // and 6, kind 3 logs nothing.
                    dialog.dismiss();
                    runnable.run();
                    return;
                }
            case 4:
                {
                    Dialog dialog = (CtaDialog) payload;
                    Runnable runnable = (Runnable) target;
                    // The accept is logged before dismissing and running the action, mirroring the
                    // decline logging in kinds 0, 5 and 7.
                    PremiumAnalytics.logAccept("premium_cta_dialog");
                    dialog.dismiss();
                    runnable.run();
                    return;
                }
            case 5:
                {
                    androidx.fragment.app.b fragment = (NumberListFragment) target;
                    Dialog dialog = (CtaDialog) payload;
                    PremiumAnalytics.logResult(fragment.p(), "premium_cta_dialog", "declined");
                    dialog.dismiss();
                    return;
                }
            case 6:
                {
                    Dialog dialog = (CtaDialog) payload;
                    ActionRunnable runnable = (ActionRunnable) target;
                    PremiumAnalytics.logAccept("premium_cta_dialog");
                    dialog.dismiss();
                    runnable.run();
                    return;
                }
            case 7:
                {
                    androidx.fragment.app.b fragment = (LookupFragment) target;
                    Dialog dialog = (CtaDialog) payload;
                    PremiumAnalytics.logResult(fragment.p(), "premium_cta_dialog", "declined");
                    dialog.dismiss();
                    return;
                }
            case 8:
                {
                    CompoundButton button = (CheckBox) target;
                    Dialog dialog = (CtaDialog) payload;
                    // The disclosure flag is always stored as shown, but the spam update message
                    // is turned off only when the checkbox is ticked.
                    MainActivity.prefs.edit().putBoolean("community_disclosure_shown", true).apply();
                    if (button.isChecked()) {
                        MainActivity.prefs.edit().putBoolean("show_spam_update_message", false).apply();
                    }
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    // The default branch hides the row and sends a "wrong" feedback report for
                    // the analysis.
                    View row = (View) target;
                    NumberAnalysis analysis = (NumberAnalysis) payload;
                    row.setVisibility(View.GONE);
                    NumberDetails.sendSuspiciousFeedback("wrong", analysis);
                    return;
                }
        }
    }
}
