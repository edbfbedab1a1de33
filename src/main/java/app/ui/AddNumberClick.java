package app.ui;

import android.content.DialogInterface;

import activity.HostActivity;
import app.torrifen.Helpers;
import app.torrifen.HsdpReportCache;
import config.RemoteConfig;
import messages.SnackMessage;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.LogCursor;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

/**
 * Confirmation handler of the "add manually" dialog in the call log.
 */
public final class AddNumberClick implements DialogInterface.OnClickListener {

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
        int mode = cursor.callLogMode;
        int saveResult = BlockListWriter.saveBlockedNumber(number, this.name, mode, false, cursor.m(),
                Boolean.TRUE);
        // Result 1 shows R.string.Toast_yaincluido and sets the pending tab to 2, skipping the
        // per-mode steps below.
        if (saveResult == 1) {
            SnackMessage.fromResource(R.string.Toast_yaincluido, cursor.f0_3).show();
            BaseFragment.pendingTab = 2;
            HsdpReportCache.forView(cursor.f0_3).refresh();
            return;
        }
        // Only results 0 and 3 continue; any other result does nothing.
        if (saveResult != 0 && saveResult != 3) {
            return;
        }
        int fragmentMode = cursor.callLogMode;
        // Mode 0 also reports the number as spam. Modes other than 0 and 1 do nothing further.
        if (fragmentMode == 0) {
            MainActivity.analytics.a(null, "ADDED_NUMBER");
            SnackMessage.fromText(cursor.f0_3, cursor.x(Helpers.getAddManuallyToastRes()) + " " + number).show();
            SpamServer server = SpamServer.getInstance(cursor.m(), cursor.m());
            server.reportAsSpam(number);
            // The pending tab is set before the refresh.
            BaseFragment.pendingTab = 2;
            HsdpReportCache.forView(cursor.f0_3).refresh();
        } else if (fragmentMode == 1) {
            // whitelist mode: the number was added to the allow list
            MainActivity.analytics.a(null, "ADDED_NUMBER_WHITELIST");
            if (RemoteConfig.getInstance()
                    .getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER")) {
                // The interstitial needs both the remote flag to be on and f_2.j to return false.
                boolean interstitialApplies = !com.bumptech.glide.f_2.j(cursor.c0());
                if (interstitialApplies) {
                    cursor.mainActivity.showInterstitialAd(
                            "ca-app-pub-0000000000000000/0000000000", false, "", false);
                }
            }
            Helpers.showAllowListStatus(cursor.m(), new androidx.activity.d_2(25, this));
        }
    }
}
