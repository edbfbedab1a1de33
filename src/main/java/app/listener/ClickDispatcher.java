/*
 * Routes a dialog button click to one of three actions chosen by kind: 0 passes the click to w_2's
 * static handler, 1 opens a browser view of a privacy page for the device language, and any other
 * value asks the activity for the notification permission. Each branch casts target to its own
 * type, so target must match kind.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vungle.ads.internal.presenter.w_2;

import app.permission.PermissionHelper;

import java.util.Locale;

import obvovia.brivivan.MainActivity;

import app.ui.BugReportDialog;

public final class ClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Must be a w_2, a BugReportDialog or a MainActivity, matching kind, or the cast in onClick
     * fails.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                w_2.a((w_2) target, dialogInterface, which);
                return;

            case 1:
                BugReportDialog bugReportDialog = (BugReportDialog) target;
                // getClass serves only as a null check, so a null target throws before any intent
                // is built.
                bugReportDialog.getClass();
                try {
                    // The lng parameter carries the default locale's language code, for example en
                    // on an English device.
                    String url = "https://app-site.example/privacy?lng=" + Locale.getDefault().getLanguage();
                    bugReportDialog.k0(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                }
                return;

            default:
                MainActivity activity = (MainActivity) target;
                FirebaseAnalytics analytics = MainActivity.analytics;
                activity.getClass();
                // Request code 12 tags this permission request.
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                return;
        }
    }
}
