/*
 * Handles the send button of two report forms, chosen by mode: 0 is a bug report, any other value
 * is a not-spam report for one phone number. Both trim the typed comment and refuse an empty one
 * by setting an error on the field and leaving the dialog open. The bug report sends at once
 * without an email, or first asks for consent when an email is given. The not-spam report queues a
 * request, whitelists the number in the shared blacklist database, and logs an analytics event
 * before dismissing.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.HostHolder;
import app.core.ReportDialog;
import app.device.DeviceInfo;
import app.listener.ClickDispatcher;
import app.report.ReportConfig;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;

public final class ReportClickListener implements View.OnClickListener {
    public final int mode;
    public final HostHolder host;
    public final EditText input;
    public final Object payload;
    /**
     * payload is an EditText for the bug email in mode 0 and a String phone number otherwise, so
     * its type must match the mode.
     */
    public final ReportDialog dialog;

    public ReportClickListener(HostHolder host, EditText input, Object payload,
                               ReportDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.input = input;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
        case 0: {
            // The cast throws ClassCastException if a bug listener is built with any other host
            // type.
            BugReportDialog host = (BugReportDialog) this.host;
            EditText bugEmail = (EditText) payload;
            EditText bugEdit = input;
            ReportDialog bugDialog = dialog;
            String text = bugEdit.getText().toString().trim();
            if (text.isEmpty()) {
                bugEdit.setError(host.x(R.string.BugReportCommentRequired));
            } else {
                String email = bugEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    // An empty email sends the report straight away with an empty address and
                    // closes the dialog.
                    host.sendBugReport(text, "");
                    bugDialog.dismiss();
                } else {
                    androidx.room.o_2 builder = new androidx.room.o_2(host.b0(),
                            R.style.RoundedBorderAlertDialog);
                    builder.o(R.string.BugReportConsentTitle);
                    builder.j(R.string.BugReportConsentMessage);
                    DialogInterface.OnClickListener confirm =
                            new DialogConfirmListener(host, text, email, bugDialog);
                    builder.m(R.string.BugReportSend, confirm);
                    builder.k(android.R.string.cancel, null);
                    DialogInterface.OnClickListener showPrivacy = new ClickDispatcher(1, host);
                    builder.l(R.string.PrivacyPolicytext, showPrivacy);
                    builder.p();
                }
            }
        }
        break;
        default: {
            NotSpamFormFragment host = (NotSpamFormFragment) this.host;
            String phoneNumber = (String) payload;
            EditText notSpamEdit = input;
            ReportDialog notSpamDialog = dialog;
            String text = notSpamEdit.getText().toString().trim();
            if (text.isEmpty()) {
                notSpamEdit.setError(host.x(R.string.NotSpamCommentRequired));
            } else {
                Context context = host.c0().getApplicationContext();
                DeviceInfo device = new DeviceInfo(context, 8, false);
                ReportConfig config = new ReportConfig(context, 7);
                NotSpamReportRequest request = new NotSpamReportRequest(device, config, phoneNumber, text, context);
                // The returned instance is discarded; the request is then queued through the
                // static enqueueRequest.
                AnalysisEngine.getInstance(host.m(), context);
                AnalysisEngine.enqueueRequest(request, false);
                try {
                    // Creates the shared database on first use and stores it for later callers.
                    if (MainActivity.blacklistDatabase == null) {
                        MainActivity.blacklistDatabase = new BlacklistDatabase(context);
                    }
                    MainActivity.blacklistDatabase.addNotSpamNumber(phoneNumber);
                    MainActivity.blacklistDatabase.addWhiteNumberWithReason(
                            phoneNumber, text);
                    // A stored mode of 0 for this number removes its block entry; other modes and
                    // numbers with no entry are left as they are.
                    Integer blockMode = (Integer) BlacklistDatabase.blockedNumbers.get(phoneNumber);
                    if (blockMode != null && blockMode == 0) {
                        MainActivity.blacklistDatabase.deleteNumber(0, phoneNumber);
                    }
                } catch (Exception e) {}
                FirebaseAnalytics analytics = MainActivity.analytics;
                if (analytics != null) analytics.logEvent("NOT_SPAM_REPORTED", null);
                notSpamDialog.dismiss();
            }
        }
        break;
        } // fin switch
    } // fin onClick
}
