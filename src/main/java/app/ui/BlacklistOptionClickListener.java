/*
 * Handles a tap on one of the blocking options offered for a blacklisted number, with the action
 * code given at construction choosing what happens. Codes 0 and 2 write a block type for the
 * number straight to BlacklistDatabase and refresh the owning NumberListFragment. Code 1 writes
 * type 2 only when the volume isn't fixed and notification policy access is held, and otherwise
 * asks for that access. Code 3 opens the time range list, and any other code reports the number as
 * spam. Every branch ends by dismissing the ReportDialog that showed the options.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;

import java.util.Arrays;

import kotlin.Pair;

import app.core.ReportDialog;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.BlacklistDatabase;
import unnamed.BundleUtils;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.NavigationHelper;
import unnamed.NumberListFragment;

public final class BlacklistOptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 each have their own handling, and every other
     * value falls through to the spam report.
     */
    public final int action;
    public final NumberListFragment list;
    /**
     * The number the chosen option applies to, passed unchanged to BlacklistDatabase, MainActivity
     * or the block manager.
     */
    public final String number;
    public final ReportDialog dialog;

    public BlacklistOptionClickListener(NumberListFragment displayList, String number, ReportDialog alertDialog, int action) {
        this.action = action;
        this.list = displayList;
        this.number = number;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // getClass throws if MainActivity.blacklistDatabase is null, so the static write
                // below only happens once that instance exists.
                MainActivity.blacklistDatabase.getClass();
                BlacklistDatabase.updateBlockType(1, this.number);
                // Refreshing after the write lets the list show the number under its new block
                // type.
                this.list.refreshLists();
                this.dialog.dismiss();
                return;
            case 1:
                MainActivity.analytics.logEvent("SILENCE_NUMBER_IN_BLACKLIST", null);
                NumberListFragment displayList = this.list;
                NotificationManager notificationManager = (NotificationManager) displayList.context.getSystemService("notification");
                AudioManager audioManager = (AudioManager) displayList.context.getApplicationContext().getSystemService("audio");
                String number = this.number;
                // With fixed volume this branch writes nothing and only leaves a log line, but the
                // options dialog is still dismissed below.
                if (audioManager.isVolumeFixed()) {
                    Log.v("error", "volume is fixed");
                } else if (notificationManager.isNotificationPolicyAccessGranted()) {
                    MainActivity.blacklistDatabase.getClass();
                    BlacklistDatabase.updateBlockType(2, number);
                    displayList.refreshLists();
                } else {
                    // Without notification policy access, a non-cancelable dialog shows the
                    // permission message, and its one neutral button leads to the system access
                    // settings.
                    DialogBuilder builder = new DialogBuilder(displayList.p());
                    builder.params.cancelable = false;
                    builder.setMessage(R.string.PermissionNotificationPolicy);
                    // The number waits in MainActivity.selectedNumber; MainActivity's result for
                    // request code 9 stores it as silenced once access is granted.
                    builder.setNeutralButton(R.string.CookieAcceptanceOK, (d, w) -> {
                        MainActivity.selectedNumber = number;
                        displayList.m().startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 9);
                    });
                    builder.show();
                }
                // The options dialog closes in all three sub-cases, including the one that only
                // logs.
                this.dialog.dismiss();
                return;
            case 2:
                MainActivity.analytics.logEvent("DEACTIVATE_NUMBER_IN_BLACKLIST", null);
                MainActivity.blacklistDatabase.getClass();
                BlacklistDatabase.updateBlockType(0, this.number);
                this.list.refreshLists();
                this.dialog.dismiss();
                return;
            case 3:
                // The target number travels through the static MainActivity.timeRangeTarget,
                // because the navigation arguments built here carry no pairs.
                MainActivity.timeRangeTarget = this.number;
                Bundle args = BundleUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
                NavController navigator = NavigationHelper.findNavigator(this.list.rootView);
                // NavController looks the action up from the current destination, so the action is
                // only fired from BaseFragment; from anywhere else the tap only logs and
                // dismisses.
                if (navigator.getCurrentDestination().getId() == R.id.BaseFragment) {
                    navigator.navigate(R.id.action_BaseFragment_to_timeRangeList, args);
                }
                MainActivity.analytics.logEvent("TIME_RANGE_PRESSED_IN_BLOCKING_TYPE", null);
                this.dialog.dismiss();
                return;
            default:
                this.list.getClass();
                // The spam report goes through the fragment's static blockManager; the getClass
                // call above only dereferences list.
                NumberListFragment.blockManager.reportAsSpam(this.number);
                // MainActivity.spamNumber receives a fixed marker string rather than the number
                // itself.
                MainActivity.spamNumber = "SPAMProcessat";
                this.dialog.dismiss();
                return;
        }
    }
}
