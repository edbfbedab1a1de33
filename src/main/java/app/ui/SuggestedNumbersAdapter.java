/*
 * Binds cursor rows into list items that show a phone number and its timestamp, formatted as
 * day-month-year with time in the default locale.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obvovia.brivivan.R;

public final class SuggestedNumbersAdapter extends CursorAdapter {

    /**
     * Not assigned by the constructor, so it must be set before newView is first called.
     */
    public LayoutInflater inflater;

    /**
     * Cursor column indexes read in bindView. Both start at 0 and must point at the right columns
     * before rows are bound.
     */
    public int dateColumn, numberColumn;

    public SuggestedNumbersAdapter(Context context, Cursor c) {
        super(context, c);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView number = view.findViewById(R.id.TextView_SuggestedNumber_Number);
        TextView date = view.findViewById(R.id.TextView_SuggestedNumber_Date);

        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());

        long timeMillis = 0;
        // If reading the date fails, timeMillis stays 0 and the row shows the epoch instant in the
        // device's time zone.
        try {
            timeMillis = cursor.getLong(dateColumn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date netDate = new Date(timeMillis);
        String stringDate = format.format(netDate);


        number.setText(cursor.getString(numberColumn));



        date.setText(format.format(netDate).toString());



    }




    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // Inflated without a parent; bindView later fills the number and date views of the
        // returned item.
        View retView = inflater.inflate(R.layout.list_item_suggestednumbers, null);

        return retView;

    }

}
