/*
 * Confirms removal of one number from the list of the given type. While SpamServer.inProgress is
 * set, it first calls deleteCoopNumbers and at the end fetches the Coop numbers again. In between,
 * it deletes the number; on success it shows a message, logs an analytics event and refreshes the
 * lists, and on failure it shows a toast.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import obvovia.brivivan.DisplayList;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class RemoveNumberListener implements DialogInterface.OnClickListener {
    public final DisplayList list;
    public final String number;
    public final int type;

    public RemoveNumberListener(DisplayList list, String number, int listType) {
        this.list = list;
        this.number = number;
        this.type = listType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean coopActive = false;
        boolean deleted = false;
        DisplayList loader = list;
        if (SpamServer.inProgress) {
            coopActive = true;
            SpamServer.deleteCoopNumbers(true);
        }
        deleted = BlacklistDatabase.deleteNumber(type, number);
        if (deleted) {
            r7.i_2.g(loader.f0_3, loader.context.getString(R.string.Toast_eliminate) + " " + number).h();
            if (type==0) {
                MainActivity.analytics.a(null, "REMOVED_NUMBER");
            } else {
                MainActivity.analytics.a(null, "REMOVED_NUMBER_WHITELIST");
            }
            loader.refreshLists();
        } else {
            Toast.makeText(loader.context, loader.context.getString(R.string.Toast_no_posible_eliminate) + number, Toast.LENGTH_SHORT).show();
        }
        // coopActive holds the value of inProgress read at the start, so the reload still runs
        // even if inProgress changed in the meantime.
        if (coopActive) {
            SpamServer.getCoopNumbers(Boolean.FALSE, Boolean.TRUE, loader.context);
        }
    }
}
