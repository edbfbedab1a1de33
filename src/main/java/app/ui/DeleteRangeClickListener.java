/*
 * Deletes a time range when its dialog button is clicked, then removes the range's id from every
 * BlockedTable row whose comma-separated IDs_TimeRange list contains it. On success it shows a
 * confirmation toast and reloads the TimeRangeList; on any exception it shows a failure toast and
 * returns without reloading. The cursor is closed in every case.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import java.util.HashSet;
import java.util.StringTokenizer;

import obvovia.brivivan.MainActivity;
import unnamed.BlacklistDatabase;
import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;

public final class DeleteRangeClickListener implements DialogInterface.OnClickListener {
    public final long rangeId;
    public final TimeRangeList timeRangeList;

    public DeleteRangeClickListener(TimeRangeList timeRangeList, long rangeId) {
        this.timeRangeList = timeRangeList;
        this.rangeId = rangeId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.blacklistDatabase.getClass();
        // The id is turned into a string once, so it serves both as the delete argument and as the
        // token compared against each stored list.
        String[] rangeIdArgs = {Long.toString(this.rangeId)};
        TimeRangeList timeRangeList = this.timeRangeList;
        Cursor cursor = null;
        String[] columns = {"Numero", "IDs_TimeRange"};
        try {
            BlacklistDatabase.database.delete("TimeRangeTable", "_id=?", rangeIdArgs);
            cursor = BlacklistDatabase.database.query("BlockedTable", columns, null, null, null, null, null);
            if (cursor != null) {
                // Remove the deleted range id from every number that references it
                while (cursor.moveToNext()) {
                    String string = cursor.getString(1);
                    if (string != null && !string.isEmpty()) {
                        HashSet hashSet = new HashSet();
                        // Tokens go into a set, so "3,7,12" with rangeId 7 leaves {3, 12}, passed
                        // on without its stored order; rows that do not name the id are left as
                        // they are.
                        StringTokenizer stringTokenizer = new StringTokenizer(string, ",");
                        while (stringTokenizer.hasMoreTokens()) {
                            hashSet.add(stringTokenizer.nextToken());
                        }
                        if (hashSet.contains(rangeIdArgs[0])) {
                            hashSet.remove(rangeIdArgs[0]);
                            BlacklistDatabase.updateTimeRangeIds(cursor.getString(0), hashSet);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("fitxer", "Exception DeleteRange: " + e.toString());
            Context context = timeRangeList.host;
            Toast.makeText(context, context.getString(R.string.Toast_no_posible_eliminate), Toast.LENGTH_LONG).show();
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Context context = timeRangeList.host;
        Toast.makeText(context, context.getString(R.string.Toast_eliminate), Toast.LENGTH_LONG).show();
        timeRangeList.loadTimeRanges();
    }
}
