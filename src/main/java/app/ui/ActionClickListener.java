package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;

import kotlin.Pair;

import obvovia.brivivan.DisplayList;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

/**
 * Click handler for list screen actions. Any action value outside 0 to 6 behaves like action 2.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int                                 action;
    public final DisplayList                         list;

    public ActionClickListener(DisplayList list, int action) {
        this.action = action;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Cases 0 and 3 do the same thing: they open the sheet in suggestionMode 1, only
                // when the y7 check on the activity passes.
                if (y7.h0_2.g(list.m())) {
                    MainActivity.suggestionMode = 1;
                    DisplayList.showSublistSheet(list);
                }
                break;
            case 1:
                MainActivity.suggestionMode = 0;
                androidx.fragment.app.b_2 display = list;
                // Navigation needs display.C() to be true and an activity to be present, and it
                // happens only from BaseFragment. Clicks made from any other destination are
                // ignored.
                if (display.C() && display.m() != null) {
                    kotlin.collections.a_2.v();
                    Bundle args = ff.d_2.b(Arrays.copyOf(new Pair[0], 0));
                    n1.x_2 navController = ((NavHostFragment) display.m().n().C(R.id.nav_host_fragment)).l0();
                    if (navController.b.f().b.a == R.id.BaseFragment) {
                        navController.a(R.id.action_BaseFragment_to_AddManuallyFragment, args);
                    }
                }
                break;
            case 2:
                // The sheet opens only when ensureBlacklistOn returns true, and suggestionMode is
                // reset to 0.
                if (DisplayList.ensureBlacklistOn(list)) {
                    MainActivity.suggestionMode = 0;
                    DisplayList.showSublistSheet(list);
                }
                break;
            case 3:
                if (y7.h0_2.g(list.m())) {
                    MainActivity.suggestionMode = 1;
                    DisplayList.showSublistSheet(list);
                }
                break;
            case 4:
                // Cases 4 and 5 differ only in the list index passed, 0 or 1.
                DisplayList.showEraseListDialog(list, 0);
                break;
            case 5:
                DisplayList.showEraseListDialog(list, 1);
                break;
            case 6:
                // Custom help dialog with border
                androidx.fragment.app.b_2 display4 = list;
                if (display4.m() != null) {
                    View helpView = LayoutInflater.from(display4.m()).inflate(R.layout.dialog_allowlist_help, null);
                    androidx.room.o_2 helpBuilder = new androidx.room.o_2(display4.m(), R.style.RoundedBorderAlertDialog);
                    ((j.f_2) helpBuilder.c).s = helpView;
                    j.i_2 helpDialog = helpBuilder.a();
                    if (helpDialog.getWindow() != null) {
                        // A transparent window background lets the bordered dialog layout show its
                        // own shape.
                        helpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    helpView.findViewById(R.id.btn_allowlist_help_ok).setOnClickListener(new DialogClickListener(helpDialog, 2));
                    helpDialog.show();
                }
                break;
            default:
                if (DisplayList.ensureBlacklistOn(list)) {
                    MainActivity.suggestionMode = 0;
                    DisplayList.showSublistSheet(list);
                }
                break;
        }
    }
}
