package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.HashSet;

import obvovia.brivivan.DisplayList;
import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;

/**
 * Long-press handler. The fragment must match the kind: kinds 0 and 1 cast it to DisplayList, and
 * all other kinds cast it to TimeRangeList.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final  androidx.fragment.app.b_2 fragment;
    public final  int                            kind;

    public ItemLongClickListener(int kind, androidx.fragment.app.b_2 fragment) {
        this.kind            = kind;
        this.fragment        = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch(kind) {
            case 0:
                DisplayList dl = (DisplayList) fragment;
                // Long-pressing the coop row asks to delete all coop numbers instead of a single
                // entry.
                if (view.getId() == R.id.CoopNumberView) {
                    // Long press en CoopNumberView: borrar números Coop
                        androidx.room.o_2 builder11 = new androidx.room.o_2(dl.m());
                        j.f_2 params = (j.f_2) builder11.c;
                        params.g = dl.x(R.string.SPAM_Numbers_delete);
                        params.n = false;
                        builder11.m(android.R.string.yes, new d5.d_2(4, dl));
                        builder11.k(android.R.string.no, new d5.h_2(3));
                        j.i_2 dialog = builder11.a();
                        dialog.show();
                } else {
                    // Long press en ítem normal de lista local
                    TextView textView = (TextView) view.findViewById(R.id.TextViewListNumber);
                    // Any other row takes the number from its text view and asks to erase it from
                    // list 0. Kind 1 does the same for list 1.
                    DisplayList.showEraseConfirmation(dl, textView.getText().toString(), 0);
                }
                return true;
            case 1:
                final TextView numberView = (TextView) view.findViewById(R.id.TextViewListNumber);
                DisplayList.showEraseConfirmation((DisplayList) this.fragment, numberView.getText().toString(), 1);
                return true;
            default:
                final TimeRangeList timeRangeList = (TimeRangeList) this.fragment;
                HashSet hashSet = TimeRangeList.timeRanges;
                        androidx.room.o_2 builder111 = new androidx.room.o_2(timeRangeList.m());
                        builder111.j(R.string.Dialog_Eliminate);
                        ((j.f_2) builder111.c).n = false;
                        // The range to delete is identified by the adapter row id, not by the
                        // position.
                        builder111.m(android.R.string.yes, new DeleteRangeClickListener(timeRangeList, id));
                        builder111.k(android.R.string.no, new d5.h_2(13));
                        j.i_2 dialog = builder111.a();
                        dialog.setTitle(R.string.Dialog_confirmation);
                        dialog.show();
                // Returning true consumes the long press, so no regular item click follows it.
                return true;
        }
    }
}
