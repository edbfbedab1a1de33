/*
 * Handles a dialog click by switching on a case id fixed at construction, then casting the stored
 * target to the type that case expects. Depending on the case, the click records the chosen index,
 * reopens the ad debug dialog, opens a fixed support URI, clears suggested numbers, the log table
 * or all time ranges in BlacklistDatabase, turns off the Activate_COOP preference, or restores the
 * database from an external backup. The database cases report through a toast or snackbar and
 * refresh the owning screen only when their work did not throw. Case ids outside 0 to 7 fall
 * through to an adapter that stores the index and closes the dialog.
 */
package app.support;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.material.snackbar.Snackbar;

import logging.Logger2;
import app.services.AdsServices;

import obvovia.brivivan.AddManually;
import obvovia.brivivan.Log;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;
import unnamed.CompositeHandler;
import unnamed.BlacklistDatabase;
import unnamed.NumberListFragment;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * caseId picks the branch in onClick, and target must have the type that branch casts to, or
     * the click throws ClassCastException.
     */
    public final int caseId;
    public final Object target;

    public ActionClickListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * The support argument is not stored; the case is fixed at 2, so ctx is the target that case 2
     * casts to Context.
     */
    public ActionClickListener(DebugSupport support, Context ctx) {
        this.caseId = 2;
        this.target = ctx;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.caseId) {
            // Stores the tapped item index so another listener can read the selection later.
            case 0:
                ((AtomicInteger) target).set(which);
                return;
            case 1: {
                DebugInfo info = (DebugInfo) target;
                info.showDebugDialog();
                return;
            }
            case 2: {
                Context ctx = (Context) target;
                DebugUtils util = AdsServices.instance.utils;
                // Uses the static DebugUtils.openUri, so the util local plays no part in the call.
                DebugUtils.openUri(ctx, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
            case 3: {
                AddManually addManually = (AddManually) target;
                Context ctx = addManually.m();
                try {
                    // The delete, the reset of the shared suggestedCount and the cancel of
                    // notification id 2 share one try, so a failure in any of them is only logged
                    // and returns before the toast and refresh.
                    BlacklistDatabase.database.delete("SuggestedNumbers", "Date", null);
                    BlacklistDatabase.suggestedCount.set(0);
                    ((NotificationManager) ctx.getSystemService("notification")).cancel(2);
                } catch (Exception e) {
                    Logger2.logException(e, new StringBuilder("Exception getMakes: "), "fitxer");
                    return;
                }
                Toast.makeText(AddManually.fg, addManually.v(R.string.Toast_eliminate_all_log), Toast.LENGTH_SHORT).show();
                addManually.refreshSuggestions();
                return;
            }
            case 4: {
                MainActivity.analytics.logEvent("DELETE_SPAM_FROM_LIST", null);
                NumberListFragment list = (NumberListFragment) target;
                SharedPreferences.Editor editor = list.preferences.edit();
                // commit writes synchronously, so refreshLists reads false rather than the old
                // value.
                editor.putBoolean("Activate_COOP", false);
                editor.commit();
                list.refreshLists();
                return;
            }
            case 5: {
                CompositeHandler handler = (CompositeHandler) target;
                MainActivity activity = (MainActivity) handler.delegate;
                Context ctx = (Context) handler.state;
                try {
                    File external = Environment.getExternalStorageDirectory();
                    File data = Environment.getDataDirectory();
                    // When external storage is not writable, the branch is skipped silently, with
                    // no snackbar and no analytics event.
                    if (external.canWrite()) {
                        String pkg = "//data//" + ctx.getPackageName() + "//databases//BlacklistDatabase_pro";
                        File out = ctx.getDatabasePath("BlacklistDatabase_pro");
                        File in = new File(external, "/BackupFolder/BlacklistDatabase_pro");
                        // The database's own restore closes it, drops its -wal and -shm files,
                        // copies the backup in and reopens it with the lists reloaded; a plain
                        // copy over the open database was not seen by it.
                        BlacklistDatabase.restoreDatabaseFrom(in, ctx);
                        // The snackbar shows the app's own database path (out), not the backup
                        // path that was read.
                        String text = ctx.getString(R.string.Import3) + ": " + out.toString();
                        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
                        MainActivity.analytics.logEvent("IMPORT_LISTS_OK", null);
                    }
                } catch (Exception e) {
                    // Any exception from the restore or the snackbar setup ends up here, showing
                    // Import4 with the exception text and logging the failure event.
                    String text2 = ctx.getString(R.string.Import4) + ": " + e.toString();
                    Snackbar.make(activity.findViewById(android.R.id.content), text2, Snackbar.LENGTH_LONG).show();
                    MainActivity.analytics.logEvent("IMPORT_LISTS_FAILURE", null);
                }
                return;
            }
            case 6: {
                Log logScreen = (Log) target;
                // deleted records whether the delete threw, so the toast and list refresh only
                // happen on success, and a failure is only logged.
                Boolean deleted;
                try {
                    BlacklistDatabase.database.delete("LogTable", "Date", null);
                    deleted = Boolean.TRUE;
                } catch (Exception e) {
                    Logger2.logException(e, new StringBuilder("Exception getMakes: "), "fitxer");
                    deleted = Boolean.FALSE;
                }
                if (deleted) {
                    Toast.makeText(logScreen.appContext, logScreen.x(R.string.Toast_eliminate_all_log), Toast.LENGTH_SHORT).show();
                    logScreen.refreshLogList();
                }
                return;
            }
            case 7: {
                TimeRangeList tl = (TimeRangeList) target;
                HashSet codes = new HashSet();
                // Declared outside the try so the finally block can close it on every path.
                Cursor cursor = null;
                try {
                    // Deletes every time range, then passes each Numero from BlockedTable to
                    // BlacklistDatabase.updateTimeRangeIds along with the shared codes set.
                    BlacklistDatabase.database.delete("TimeRangeTable", null, null);
                    cursor = BlacklistDatabase.database.query("BlockedTable", new String[]{"Numero"}, null, null, null, null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            BlacklistDatabase.updateTimeRangeIds(cursor.getString(0), codes);
                        }
                    }
                } catch (Exception e) {
                    // On failure the user gets a toast and the method returns before
                    // loadTimeRanges; the finally block still closes the cursor first.
                    String msg = "Exception DeleteAllTimeRange: " + e.toString();
                    android.util.Log.d("fitxer", msg);
                    Toast.makeText(tl.m(), tl.m().getString(R.string.Toast_noPosibleEliminate), Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    if (cursor != null) { cursor.close(); }
                }
                tl.loadTimeRanges();
                return;
            }
            // Any caseId outside 0 to 7, negatives included, lands here and requires an r1.c_2
            // target; T0 gets the tapped index, S0 gets -1, and the dialog is closed.
            default: {
                r1.c_2 adapter = (r1.c_2) target;
                adapter.T0 = which;
                adapter.S0 = -1;
                dialog.dismiss();
            }
        }
    }
}
