/*
 * Routes a click on a number list's control to the step chosen by the action code fixed at
 * construction. Codes 0, 2 and 3, and any code not listed, open the shared bottom sheet, first
 * setting the static MainActivity.suggestedNumberPending to true for the allow list or false for
 * the block list. Code 1 navigates to the manual-entry screen. Codes 4 and 5 ask the fragment to
 * erase a list, and code 6 shows a help dialog. The flag is always written before showBottomSheet
 * is called.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;

import kotlin.Pair;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

import app.torrifen.Helpers;
import unnamed.BundleUtils;
import unnamed.CtaDialog;
import unnamed.DialogBuilder;
import unnamed.NumberListFragment;

public final class ActionClickListener implements View.OnClickListener {

    public final int                                 action;
    public final NumberListFragment                  list;

    public ActionClickListener(NumberListFragment list, int action) {
        this.action = action;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Cases 0 and 3 do the same thing: they open the sheet for the allow list, only
                // when Helpers.checkAllowListEnabled passes for the activity.
                if (Helpers.checkAllowListEnabled(list.m())) {
                    MainActivity.suggestedNumberPending = true;
                    list.showBottomSheet();
                }
                break;
            case 1:
                // The flag is cleared before the navigation checks, so it ends up false even when
                // no navigation happens.
                MainActivity.suggestedNumberPending = false;
                androidx.fragment.app.b display = list;
                // Navigation needs display.A() to be true and an activity to be present, and it
                // happens only from BaseFragment. Clicks made from any other destination are
                // ignored.
                if (display.A() && display.m() != null) {
                    // An empty Pair array gives an empty Bundle, so the destination receives no
                    // arguments.
                    Bundle args = BundleUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
                    // The nav host is looked up by id through display.m().q(). If no fragment has
                    // that id, getNavController is called on null and throws.
                    NavController navController = ((NavHostFragment) display.m().q().findFragmentById(R.id.nav_host_fragment)).getNavController();
                    if (navController.getCurrentDestination().getId() == R.id.BaseFragment) {
                        navController.navigate(R.id.action_BaseFragment_to_AddManuallyFragment, args);
                    }
                }
                break;
            case 2:
                // The sheet opens only when checkBlacklistEnabled returns true, and the allow-list
                // flag is reset.
                if (list.checkBlacklistEnabled()) {
                    MainActivity.suggestedNumberPending = false;
                    list.showBottomSheet();
                }
                break;
            case 3:
                if (Helpers.checkAllowListEnabled(list.m())) {
                    MainActivity.suggestedNumberPending = true;
                    list.showBottomSheet();
                }
                break;
            case 4:
                // Codes 4 and 5 differ only in the list index they pass to showEraseListDialog, 0
                // or 1.
                list.showEraseListDialog(0);
                break;
            case 5:
                list.showEraseListDialog(1);
                break;
            case 6:
                // Custom help dialog with border
                androidx.fragment.app.b display4 = list;
                if (display4.m() != null) {
                    View helpView = LayoutInflater.from(display4.m()).inflate(R.layout.dialog_allowlist_help, null);
                    DialogBuilder helpBuilder = new DialogBuilder(display4.m(), R.style.RoundedBorderAlertDialog);
                    // The inflated layout replaces the builder's default content, so the layout's
                    // own OK button has to be wired by hand below.
                    helpBuilder.params.view = helpView;
                    CtaDialog helpDialog = helpBuilder.create();
                    if (helpDialog.getWindow() != null) {
                        helpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    // The button's listener gets the built dialog and kind 2, and it is attached
                    // before show().
                    helpView.findViewById(R.id.btn_allowlist_help_ok).setOnClickListener(new DialogClickListener(helpDialog, 2));
                    helpDialog.show();
                }
                break;
            // Any code not listed above, negative ones included, behaves exactly like case 2.
            default:
                if (list.checkBlacklistEnabled()) {
                    MainActivity.suggestedNumberPending = false;
                    list.showBottomSheet();
                }
                break;
        }
    }
}
