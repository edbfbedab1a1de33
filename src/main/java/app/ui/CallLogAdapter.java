/*
 * CursorAdapter that lists call-log rows. newView inflates a row layout and bindView fills it from
 * the current cursor row, using the stored column indexes for number, cached name, type and date.
 * runQueryOnBackgroundThread builds the cursor from the system call log, newest first, optionally
 * filtered by a substring of the number or the cached name. Each bound row shows a formatted date
 * and either the cached name or the number. It also shows a spam chip for numbers the blacklist
 * database marks and an icon tinted by call type.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.BlacklistDatabase;

public final class CallLogAdapter extends CursorAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Column positions read by bindView; they must match the cursor's projection order before any
     * row is bound.
     */
    public int numberColumn;
    public int nameColumn;
    public int typeColumn;
    public int dateColumn;

    public CallLogAdapter(Context context, Cursor c) {
        super(context, c);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView nameTextView = (TextView) view.findViewById(R.id.TextView_Name_Call_Log);
        TextView numberTextView = (TextView) view.findViewById(R.id.TextView_Number_Call_Log);
        TextView dateTextView = (TextView) view.findViewById(R.id.TextView_Date_Call_Log);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.icon);

        long dateMillis = cursor.getLong(dateColumn);
        Date date = new Date(dateMillis);
        // A new formatter is built for each row: abbreviated day name, day, month and year, then
        // 24-hour time after a bullet, in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy • HH:mm", Locale.getDefault());
        dateTextView.setText(sdf.format(date));

        String number = cursor.getString(numberColumn);
        String nameFromLog = cursor.getString(nameColumn);
        numberTextView.setText(number);

        // Show the spam chip only for numbers flagged in the database
        TextView spamChip = view.findViewById(R.id.TextView_Spam_Chip_Call_Log);
        if (spamChip != null) {
            boolean coopSpam = false;
            try {
                // The lookup is skipped for a null or empty number and when MainActivity has no
                // database, and any exception leaves the chip hidden.
                if (number != null && !number.isEmpty() && MainActivity.blacklistDatabase != null) {
                    coopSpam = BlacklistDatabase.isNumberCoop(context, number);
                }
            } catch (Exception ignored) {}
            spamChip.setVisibility(coopSpam ? View.VISIBLE : View.GONE);
        }

        // With a cached name, the name is the title and the number shows below. Without one, the
        // number becomes the title and the second line is hidden so it is not shown twice.
        if (nameFromLog != null && !nameFromLog.isEmpty()) {
            nameTextView.setText(nameFromLog);
            numberTextView.setVisibility(View.VISIBLE);
        } else {
            nameTextView.setText(number);
            numberTextView.setVisibility(View.GONE);
        }

        int callType = cursor.getInt(typeColumn);
        // Call types map to three icon and tint pairs: outgoing; incoming, which includes
        // voicemail; and missed, rejected or blocked. Any other type reuses the incoming icon
        // tinted white.
        switch (callType) {
            case CallLog.Calls.OUTGOING_TYPE:
                iconImageView.setImageResource(R.drawable.ic_list_outgoingcall2);
                iconImageView.setColorFilter(Color.parseColor("#60A5FA"), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case CallLog.Calls.VOICEMAIL_TYPE:
            case CallLog.Calls.INCOMING_TYPE:
                iconImageView.setImageResource(R.drawable.ic_list_incommingcall2);
                iconImageView.setColorFilter(Color.parseColor("#4ADE80"), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case CallLog.Calls.MISSED_TYPE:
            case CallLog.Calls.REJECTED_TYPE:
            case CallLog.Calls.BLOCKED_TYPE:
                iconImageView.setImageResource(R.drawable.ic_list_missedcall2);
                iconImageView.setColorFilter(Color.parseColor("#F87171"), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            default:
                iconImageView.setImageResource(R.drawable.ic_list_incommingcall2);
                iconImageView.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    @Override
    public final Cursor runQueryOnBackgroundThread(CharSequence charSequence) {
        String[] projection = {
                CallLog.Calls._ID,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.TYPE
        };

        // A non-empty constraint is wrapped in % wildcards so it matches anywhere: e.g. 555
        // becomes %555% and is bound to both placeholders, matching either the number or the name
        // column.
        if (charSequence != null && charSequence.length() != 0) {
            String query = "%" + charSequence.toString() + "%";
            return context.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    projection,
                    "number LIKE ? OR name LIKE ?",
                    new String[]{query, query},
                    "date DESC"
            );
        }

        // A null or empty constraint returns the whole log, still sorted newest first.
        return context.getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                projection,
                null,
                null,
                "date DESC"
        );
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent; the list attaches the returned row itself.
        return inflater.inflate(R.layout.listitemcalllog, null);
    }
}
