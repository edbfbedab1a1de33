package app.ui;

import android.app.NotificationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.Arrays;

import kotlin.Pair;

import bundles.BundleUtils;
import dialog.AlertParams;
import app.core.ReportDialog;
import navigation.ScreenNavigator;
import obvovia.brivivan.DisplayList;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import routing.NavigationUtils;
import support.DialogActionDispatcher;

/**
 * Handles one blocking option chosen for a blacklisted number. Actions 0 and 2 store blocked types
 * 1 and 0, 1 silences, 3 opens time ranges, and any other value processes the number. Every path
 * closes the dialog.
 */
public final class BlacklistOptionClickListener implements View.OnClickListener {
    public final int action;
    public final DisplayList list;
    public final String number;
    public final ReportDialog dialog;

    public BlacklistOptionClickListener(DisplayList displayList, String number, ReportDialog alertDialog, int action) {
        this.action = action;
        this.list = displayList;
        this.number = number;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // getClass() throws NullPointerException when the database field is not set,
                // before the static update runs.
                MainActivity.blacklistDatabase.getClass();
                BlacklistDatabase.updateBlockedType(1, this.number);
                this.list.refreshList();
                this.dialog.dismiss();
                return;
            case 1:
                MainActivity.analytics.a(null, "SILENCE_NUMBER_IN_BLACKLIST");
                DisplayList displayList = this.list;
                NotificationManager notificationManager = (NotificationManager) displayList.context.getSystemService("notification");
                AudioManager audioManager = (AudioManager) displayList.context.getApplicationContext().getSystemService("audio");
                String str = this.number;
                // Silencing is stored only when the volume can change and notification policy
                // access is granted. Otherwise a non-cancelable dialog asks for that access and
                // passes the number on.
                if (audioManager.isVolumeFixed()) {
                    Log.v("error", "volume is fixed");
                } else if (notificationManager.isNotificationPolicyAccessGranted()) {
                    MainActivity.blacklistDatabase.getClass();
                    BlacklistDatabase.updateBlockedType(2, str);
                    displayList.refreshList();
                } else {
                    androidx.room.o_2 builder = new androidx.room.o_2(displayList.q());
                    ((AlertParams) builder.c).cancelable = false;
                    builder.j(R.string.PermissionNotificationPolicy);
                    builder.l(R.string.CookieAcceptanceOK, new DialogActionDispatcher(displayList, 1, str));
                    builder.p();
                }
                // The options dialog closes in all three branches, including the fixed-volume one
                // where nothing is stored.
                this.dialog.dismiss();
                return;
            case 2:
                MainActivity.analytics.a(null, "DEACTIVATE_NUMBER_IN_BLACKLIST");
                MainActivity.blacklistDatabase.getClass();
                BlacklistDatabase.updateBlockedType(0, this.number);
                this.list.refreshList();
                this.dialog.dismiss();
                return;
            case 3:
                MainActivity.pendingAction = this.number;
                kotlin.collections.a_2.v();
                Bundle args = BundleUtils.fromPairs(Arrays.copyOf(new Pair[0], 0));
                ScreenNavigator navigator = NavigationUtils.findNavigator(this.list.rootView);
                // The action is navigated only from BaseFragment. From any other destination the
                // screen stays put, but the number is still stored and the dialog still closes.
                if (navigator.backStack.current().destination.id == R.id.BaseFragment) {
                    navigator.navigate(R.id.action_BaseFragment_to_timeRangeList, args);
                }
                MainActivity.analytics.a(null, "TIME_RANGE_PRESSED_IN_BLOCKING_TYPE");
                this.dialog.dismiss();
                return;
            default:
                this.list.getClass();
                DisplayList.manager.process(this.number);
                // spamNumber is set to a fixed marker once the number has been handed over.
                MainActivity.spamNumber = "SPAMProcessat";
                this.dialog.dismiss();
                return;
        }
    }
}
