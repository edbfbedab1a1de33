/*
 * Handles the confirm button of a dialog that adds a number. It saves the number through
 * BlockedNumberQueue in a mode taken from the cursor's mainActivityFlag, then branches on the
 * returned code. Code 1 shows a notice and navigates back. Codes 0 and 3 log an analytics event
 * and then either report the number as spam and navigate back, or, when the flag is set, may
 * request an interstitial and show the allow-list status.
 */
package app.ui;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import app.torrifen.Helpers;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.LogCursor;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.ActionRunnable;
import unnamed.AnalysisEngine;
import unnamed.BlockedNumberQueue;
import unnamed.HostActivity;
import unnamed.NavigationHelper;
import unnamed.RemoteConfig;

/**
 * Confirmation handler of the "add manually" dialog in the call log.
 */
public final class AddNumberClick implements DialogInterface.OnClickListener {

    /**
     * Supplies the mode flag, the context and the views read on every click.
     */
    public final LogCursor cursor;
    public final String number;
    public final String name;

    public AddNumberClick(LogCursor cursor, String number, String name, HostActivity activity) {
        this.cursor = cursor;
        this.number = number;
        this.name = name;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogCursor cursor = this.cursor;
        String number = this.number;
        // A true mainActivityFlag gives mode 1 and a false one gives mode 0; the same flag later
        // picks the branch that runs after saving.
        int mode = cursor.mainActivityFlag ? 1 : 0;
        // Result 1 ends early with the Toast_yaincluido notice, results 0 and 3 continue, and any
        // other value returns without feedback.
        int saveResult = BlockedNumberQueue.addBlockedNumber(number, this.name, mode, false, cursor.m(),
                Boolean.TRUE);
        if (saveResult == 1) {
            Snackbar.make(cursor.a0, R.string.Toast_yaincluido, Snackbar.LENGTH_LONG).show();
            // pendingTab is set to 2 before the back-stack pop in each path that navigates back.
            BaseFragment.pendingTab = 2;
            NavigationHelper.findNavController(cursor.a0).popBackStack();
            return;
        }
        if (saveResult != 0 && saveResult != 3) {
            return;
        }
        // This is recomputed from the same flag, so it always equals mode and only one branch can
        // run.
        int fragmentMode = cursor.mainActivityFlag ? 1 : 0;
        if (fragmentMode == 0) {
            MainActivity.analytics.logEvent("ADDED_NUMBER", null);
            // The message is the text picked by Helpers, a space, then the number, e.g. "<text>
            // 600123456".
            Snackbar.make(cursor.a0, cursor.v(Helpers.getAddManuallyToastRes()) + " " + number, Snackbar.LENGTH_LONG).show();
            AnalysisEngine server = AnalysisEngine.getInstance(cursor.m(), cursor.m());
            server.reportAsSpam(number);
            BaseFragment.pendingTab = 2;
            NavigationHelper.findNavController(cursor.a0).popBackStack();
        } else if (fragmentMode == 1) {
            // whitelist mode: the number was added to the allow list
            MainActivity.analytics.logEvent("ADDED_NUMBER_WHITELIST", null);
            // The interstitial is requested only when this remote flag is on and
            // com.bumptech.glide.f_2.j(cursor.Z()) returns false.
            if (RemoteConfig.getInstance()
                    .getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER")) {
                boolean interstitialApplies = !com.bumptech.glide.f_2.j(cursor.Z());
                if (interstitialApplies) {
                    cursor.mainActivity.runRequest(
                            "ca-app-pub-0000000000000000/0000000000", false, "", false);
                }
            }
            // This runs whether or not an ad was requested, passing this handler with the byte 18
            // to ActionRunnable.
            Helpers.showAllowListStatus(cursor.m(), new ActionRunnable(this, (byte) 18));
        }
    }
}
