/*
 * Builds a bug-report dialog and, when a report is sent, gathers a plain-text snapshot of the
 * app's feature toggles, runtime permissions, call-screening role and battery state, then queues
 * it as a request through AnalysisEngine. onCreateDialog inflates the layout, wires the send
 * button to ReportClickListener with both text fields and the dialog, and wires the cancel button
 * to DialogClickListener. sendBugReport takes the comment and email as given and reads preferences
 * and system services through the application context. The two static helpers turn a stored
 * boolean or a permission check into the fixed words used in the report.
 */
package app.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.room.o_2;

import app.base.HostHolder;
import app.core.ReportDialog;
import app.device.DeviceInfo;
import app.permission.PermissionHelper;
import androidx.preference.PreferenceManager;
import app.report.ReportConfig;
import obvovia.brivivan.BSCallScreeningService;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.AnalysisEngine;

public class BugReportDialog extends HostHolder {

    /**
     * The default is used only when the key has never been stored, so an untouched toggle is
     * reported in its default state rather than as off.
     */
    public static String settingState(SharedPreferences p, String key, boolean defaultVal) {
        return p.getBoolean(key, defaultVal) ? "on" : "off";
    }

    /**
     * Any result other than PERMISSION_GRANTED maps to "denied".
     */
    public static String permissionState(Context ctx, String permission) {
        return PermissionHelper.checkPermission(ctx, permission)
               == PackageManager.PERMISSION_GRANTED ? "granted" : "denied";
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireHostActivity().getLayoutInflater();
        // Inflated with a null parent because the view is handed to the dialog through setView
        // instead of being attached to a container here.
        View view = inflater.inflate(R.layout.dialog_bug_report, null);

        final EditText commentInput = (EditText) view.findViewById(R.id.bug_report_comment);
        final EditText emailInput = (EditText) view.findViewById(R.id.bug_report_email);

        // The dialog is created before the listeners so that both buttons are given the same
        // instance to act on.
        final j.i_2 dialog = new o_2(requireHostActivity(), R.style.RoundedBorderAlertDialog).a();
        dialog.setView(view);

        view.findViewById(R.id.bug_report_send).setOnClickListener(new ReportClickListener(this, commentInput, emailInput, dialog, 0));
        view.findViewById(R.id.bug_report_cancel).setOnClickListener(new DialogClickListener(dialog, 1));

        return dialog;
    }

    public final void sendBugReport(String comment, String email) {
        Context ctx = requireHostContext().getApplicationContext();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ctx);

        // Function toggle states
        String features =
            "Blocklist=" + settingState(p, "Activat_blacklist", true) +
            ", AllowList=" + settingState(p, "Activat_whitelist", false) +
            ", BlockUnknown=" + settingState(p, "Origen_desconegut", false) +
            ", OnlyContacts=" + settingState(p, "No_contacte", false) +
            ", SpamAutoBlock=" + settingState(p, "Activate_COOP", false) +
            ", SpamIdentify=" + settingState(p, "ShowSPAMAlert", false) +
            ", SendSMS=" + settingState(p, "Enviar_missatge", false) +
            ", NotifBlocked=" + settingState(p, "Notification_Blocked", true) +
            ", NotifSuggested=" + settingState(p, "Notification_Suggested_Number", true) +
            ", NotifSpamUpdate=" + settingState(p, "Push_notification_update_SPAM", true);

        // Permissions state
        StringBuilder permissions = new StringBuilder();
        // Each entry reads "Label=granted" or "Label=denied", joined with ", ", e.g.
        // "Phone=granted, CallPhone=denied".
        permissions.append("Phone=").append(permissionState(ctx, Manifest.permission.READ_PHONE_STATE));
        permissions.append(", CallPhone=").append(permissionState(ctx, Manifest.permission.CALL_PHONE));
        permissions.append(", AnswerCalls=").append(permissionState(ctx, Manifest.permission.ANSWER_PHONE_CALLS));
        permissions.append(", CallLog=").append(permissionState(ctx, Manifest.permission.READ_CALL_LOG));
        permissions.append(", Contacts=").append(permissionState(ctx, Manifest.permission.READ_CONTACTS));
        permissions.append(", SMS=").append(permissionState(ctx, Manifest.permission.SEND_SMS));
        // POST_NOTIFICATIONS only exists from API 33, so on older devices the Notifications entry
        // is left out entirely instead of being reported as denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.append(", Notifications=").append(permissionState(ctx, Manifest.permission.POST_NOTIFICATIONS));
        }
        // Overlay access is not a runtime permission, so it is checked through
        // Settings.canDrawOverlays instead of permissionState.
        permissions.append(", DrawOverApps=").append(Settings.canDrawOverlays(ctx) ? "granted" : "denied");

        // CallScreeningService role
        boolean callScreeningRole = false;
        // Below API 29 the role is never queried and the report always says not_held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callScreeningRole = BSCallScreeningService.isScreeningRoleHeld(ctx);
        }
        permissions.append(", CallScreeningRole=").append(callScreeningRole ? "held" : "not_held");

        // Battery restriction (Android 9+)
        String bgRestricted = "unknown";
        // isBackgroundRestricted needs API 28; on older devices, when the service is missing, or
        // when the call throws, the value stays "unknown".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    bgRestricted = am.isBackgroundRestricted() ? "yes" : "no";
                }
            } catch (Exception ignored) {}
        }
        permissions.append(", BatteryRestricted=").append(bgRestricted);

        // Battery optimization exemption
        String batteryExempt = "unknown";
        try {
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                // A package ignoring battery optimizations is reported as "exempt" and any other
                // as "yes"; a missing service or any exception keeps "unknown".
                batteryExempt = pm.isIgnoringBatteryOptimizations(ctx.getPackageName()) ? "exempt" : "yes";
            }
        } catch (Exception ignored) {}
        permissions.append(", BatteryOptimized=").append(batteryExempt);

        ReportConfig config = new ReportConfig(ctx, 6);
        DeviceInfo deviceInfo = new DeviceInfo(ctx, 7, false);

        // The raw comment and email go into the request next to the two summaries; nothing here
        // checks them for empty text.
        BugReportRequest request = new BugReportRequest(config, deviceInfo, comment, email, features, permissions.toString(), ctx);

        // getInstance is called for its effect before the static enqueueRequest; its return value
        // is not used.
        AnalysisEngine.getInstance(m(), ctx);
        AnalysisEngine.enqueueRequest(request, Boolean.FALSE);

        // When MainActivity.analytics has not been set the event is skipped, and the report is
        // still queued.
        if (MainActivity.analytics != null) {
            MainActivity.analytics.logEvent("BUG_REPORTED", null);
        }
    }
}
