/*
 * Handles a confirm click that empties one number list: mode 0 deletes BlockedTable rows whose
 * Coop is '0', mode 1 deletes WhiteTable rows of the current sublist, and any other mode touches
 * no table but counts as success. The dialog is dismissed first, and the outcome is shown as a
 * toast with a list refresh or as a snackbar. In mode 0, when AnalysisEngine.inProgress is set,
 * Coop numbers are deleted through AnalysisEngine before the local delete and fetched again from
 * the server afterwards.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.core.ReportDialog;
import com.google.android.material.snackbar.Snackbar;

import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.NumberListFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class EliminateClickListener implements View.OnClickListener {
    public final NumberListFragment list;
    public final ReportDialog dialog;
    public final int mode;

    public EliminateClickListener(NumberListFragment list, ReportDialog dialog, int mode) {
        this.list = list;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();

        final int currentMode = this.mode;
        final NumberListFragment displayList = this.list;
        final BlacklistDatabase db = MainActivity.blacklistDatabase;

        boolean eliminatedRemoteItems = false;

        // The flag set here decides whether Coop numbers are fetched again at the end.
        if (currentMode == 0) {
            AnalysisEngine server = NumberListFragment.blockManager;
            if (AnalysisEngine.inProgress) {
                server.getClass();
                AnalysisEngine.deleteCoopNumbers(true);
                eliminatedRemoteItems = true;
            }
        }

        Boolean result;
        db.getClass();
        try {
            if (currentMode == 0) {
                // Only rows with Coop '0' are removed, so Coop rows stay; success needs at least
                // one deleted row, so a list that was already empty ends in the snackbar.
                int numberAffected = BlacklistDatabase.database.delete("BlockedTable", "Coop='0'", null);
                BlacklistDatabase.reloadNumberList(0);
                result = Boolean.valueOf(numberAffected > 0);
            } else if (currentMode == 1) {
                StringBuilder WHERE = new StringBuilder();
                // A NULL Sublist is treated as 0, so it matches when MainActivity.whitelistSublist is 0.
                WHERE.append("IFNULL(Sublist,0)=");
                // The sublist number is appended straight into the WHERE clause, e.g.
                // whitelistSublist 2 gives IFNULL(Sublist,0)=2.
                WHERE.append(MainActivity.whitelistSublist);
                int numberAffected = BlacklistDatabase.database.delete("WhiteTable", WHERE.toString(), null);
                BlacklistDatabase.reloadNumberList(1);
                result = Boolean.valueOf(numberAffected > 0);
            } else {
                result = Boolean.TRUE;
            }
        } catch (Exception exception) {
            android.util.Log.d("fitxer", "Exception getMakes: " + exception);
            result = Boolean.FALSE;
        }

        if (result.booleanValue()) {
            Context ctx = displayList.context;
            Toast.makeText(ctx, ctx.getString(R.string.Toast_eliminateAll), Toast.LENGTH_LONG).show();
            displayList.refreshLists();
        } else {
            Snackbar.make(displayList.rootView, R.string.Toast_noPosibleEliminate, Snackbar.LENGTH_LONG).show();
        }

        // The refetch runs after the feedback whether or not the local delete succeeded.
        if (eliminatedRemoteItems) {
            AnalysisEngine server = NumberListFragment.blockManager;
            Boolean getCommentaries = Boolean.FALSE;
            Boolean getFromServer = Boolean.TRUE;
            Context ctx = displayList.context;
            server.getClass();
            AnalysisEngine.getCoopNumbers(getCommentaries, getFromServer, ctx);
        }
    }
}
