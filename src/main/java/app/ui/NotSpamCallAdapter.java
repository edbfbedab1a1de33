/*
 * Binds one call log row per position from parallel lists, reading number, name, timestamp and
 * call type at the same index. The row shows the number with the name beneath it, or only the name
 * when the number is null or empty. It also shows a formatted date and a tinted direction icon.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.SettingsFragment;

/**
 * Adapter for the not-spam call log list.
 */
public final class NotSpamCallAdapter extends ArrayAdapter {
    /**
     * numbers, names, dates and types are parallel lists read by position. Each must be at least
     * as long as the data list passed to super, or getView throws.
     */
    public final ArrayList numbers;
    public final ArrayList names;
    public final SimpleDateFormat dateFormat;
    public final ArrayList dates;
    public final ArrayList types;
    public final SettingsFragment home;

    public NotSpamCallAdapter(SettingsFragment host, MainActivity context, ArrayList data,
            ArrayList original, ArrayList copy,
            SimpleDateFormat dateFormatter, ArrayList dateList, ArrayList typeList) {
        super(context, R.layout.list_item_not_spam_number, data);
        this.home = host;
        this.numbers = original;
        this.names = copy;
        this.dateFormat = dateFormatter;
        this.dates = dateList;
        this.types = typeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. Every text, the name's visibility and the icon are
        // overwritten below, so nothing stale carries over.
        if (convertView == null) {
            LayoutInflater inflater = home.getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_item_not_spam_number, parent, false);
        }

        TextView txtNumber = (TextView)convertView.findViewById(R.id.not_spam_item_number);
        TextView txtName   = (TextView)convertView.findViewById(R.id.not_spam_item_name);
        TextView txtDate   = (TextView)convertView.findViewById(R.id.not_spam_item_date);
        ImageView imgType  = (ImageView)convertView.findViewById(R.id.not_spam_item_icon);

        String number = (String)numbers.get(position);
        if (number != null && !number.isEmpty()) {
            txtNumber.setText((CharSequence)numbers.get(position));
            txtName.setText((CharSequence)names.get(position));
            txtName.setVisibility(View.VISIBLE);
        } else {
            txtNumber.setText((CharSequence)names.get(position));
            txtName.setVisibility(View.GONE);
        }

        // dates holds epoch milliseconds as Long, and a null entry throws on unboxing.
        Date date = new Date((Long)dates.get(position));
        txtDate.setText(dateFormat.format(date));

        // Type 2 gets the outgoing icon in blue. Types 3, 5 and 6 get the missed icon in red.
        // Every other value, such as 1, gets the incoming icon in green.
        int callType = (Integer)types.get(position);
        if (callType != 2) {
            if (callType != 3 && callType != 5 && callType != 6) {
                imgType.setImageResource(R.drawable.ic_list_incommingcall2);
                imgType.setColorFilter(Color.parseColor("#4ADE80"), PorterDuff.Mode.SRC_IN);
            } else {
                imgType.setImageResource(R.drawable.ic_list_missedcall2);
                imgType.setColorFilter(Color.parseColor("#F87171"), PorterDuff.Mode.SRC_IN);
            }
        } else {
            imgType.setImageResource(R.drawable.ic_list_outgoingcall2);
            imgType.setColorFilter(Color.parseColor("#60A5FA"), PorterDuff.Mode.SRC_IN);
        }

        return convertView;
    }
}
