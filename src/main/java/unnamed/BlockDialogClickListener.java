/*
 * Handles the confirm button of two dialogs, with the kind field set by whichever constructor was
 * used. Kind 0 deletes a number from a list: it pauses the analysis engine while the delete runs,
 * reports the result, refreshes the lists and restarts the engine only if it had been running.
 * Kind 1 either requests the permissions in the given list or opens the app's settings screen,
 * then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class BlockDialogClickListener implements DialogInterface.OnClickListener {

    public final byte kind;
    public final Object target;

    public final Serializable argument;
    public final boolean option;

    /**
     * Any nonzero i sets option to true, and that value selects the list and the analytics event
     * used on delete.
     */
    public BlockDialogClickListener(NumberListFragment numberListFragment, String number, int i) {
        this.kind = (byte) 0;
        this.target = numberListFragment;
        this.argument = number;
        this.option = i != 0;
    }

    public BlockDialogClickListener(MainActivity mainActivity, boolean option, ArrayList permissions) {
        this.kind = (byte) 1;
        this.target = mainActivity;
        this.option = option;
        this.argument = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean option = this.option;
        int wasActive = 1;
        Serializable argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                String number = (String) argument;
                final NumberListFragment numberListFragment = (NumberListFragment) target;
                // wasActive keeps whether the engine was running at click time, so the restart
                // below happens only in that case.
                if (AnalysisEngine.inProgress) {
                    NumberListFragment.blockManager.stop();
                } else {
                    wasActive = 0;
                }
                BlacklistDatabase databaseHelper = MainActivity.blacklistDatabase;
                Context context = numberListFragment.context;
                databaseHelper.getClass();
                // The list flag is passed as 1 or 0. On success the fragment's lists are
                // refreshed; on failure only a toast is shown and the lists stay as they were.
                if (BlacklistDatabase.deleteNumber(option ? 1 : 0, number)) {
                    Snackbar.make(numberListFragment.rootView, numberListFragment.context.getString(R.string.Toast_eliminate) + " " + number, Snackbar.LENGTH_LONG).show();
                    if (option) {
                        MainActivity.analytics.logEvent("REMOVED_NUMBER_WHITELIST", null);
                    } else {
                        MainActivity.analytics.logEvent("REMOVED_NUMBER", null);
                    }
                    numberListFragment.refreshLists();
                } else {
                    Toast.makeText(numberListFragment.context, numberListFragment.context.getString(R.string.Toast_no_posible_eliminate) + number, Toast.LENGTH_SHORT).show();
                }
                if (wasActive != 0) {
                    AnalysisEngine analysisEngine = NumberListFragment.blockManager;
                    Boolean falseValue = Boolean.FALSE;
                    Boolean trueValue = Boolean.TRUE;
                    Context context2 = numberListFragment.context;
                    analysisEngine.getClass();
                    // Restarts the engine with fixed FALSE and TRUE arguments after the delete
                    // attempt, whether or not the delete succeeded.
                    AnalysisEngine.getCoopNumbers(falseValue, trueValue, context2);
                    return;
                }
                return;
            default:
                final MainActivity mainActivity = (MainActivity) target;
                if (option) {
                    ArrayList permissions = (ArrayList) argument;
                    // An empty permission list requests nothing, but the dialog is still dismissed
                    // below. If the request throws, the error is logged and the settings screen
                    // opens instead.
                    if (!permissions.isEmpty()) {
                        try {
                            PermissionHelper.requestPermissions(mainActivity, (String[]) permissions.toArray(new String[0]), 1);
                        } catch (Exception e) {
                            Log.e("MainActivity", "no se pudieron pedir los permisos del bloqueo", e);
                            mainActivity.openAppSettings();
                        }
                    }
                } else {
                    mainActivity.openAppSettings();
                }
                // Only kind 1 dismisses the dialog here; kind 0 returns without calling dismiss.
                dialogInterface.dismiss();
                return;
        }
    }
}
