package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Arrays;

import obvovia.brivivan.R;

/**
 * Pages of the subscription tab's slogan carousel: one page per slogan, showing names[i] as the
 * title, details[i] as the text and types[i] (a drawable id) as the icon. ListUpdateTask fills the
 * three arrays and calls refresh when they change.
 */
public final class NumberListAdapter extends FragmentStateAdapter {
    public String[] names = new String[0];
    public String[] details = new String[0];
    public Integer[] types = new Integer[0];

    public NumberListAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    // Ids follow the contents, so refreshed slogans get new pages instead of the stale ones.
    @Override
    public long getItemId(int position) {
        return Arrays.hashCode(new Object[]{position, names[position], details[position], types[position]}) & 0xffffffffL;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < names.length; i++) {
            if (getItemId(i) == itemId) return true;
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putString("title", names[position]);
        args.putString("text", details[position]);
        args.putInt("icon", types[position] == null ? 0 : types[position]);
        SloganPage page = new SloganPage();
        page.setArguments(args);
        return page;
    }

    /** One slogan page (layout item_slogan_page). */
    public static final class SloganPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_slogan_page, container, false);
            Bundle args = requireArguments();
            ((TextView) view.findViewById(R.id.sloganTitle)).setText(args.getString("title"));
            ((TextView) view.findViewById(R.id.sloganText)).setText(args.getString("text"));
            ImageView icon = view.findViewById(R.id.sloganIcon);
            int iconRes = args.getInt("icon");
            if (iconRes != 0) icon.setImageResource(iconRes); else icon.setVisibility(View.GONE);
            return view;
        }
    }
}
