/*
 * Answers a long press on a list row by asking for confirmation before a delete. Kind 0 covers the
 * CoopNumberView row and normal rows of the local number list, and kind 1 covers rows of a second
 * number list. The other kinds show a delete dialog for a time-range row. Every path returns true,
 * so the long press is always consumed.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.HashSet;

import unnamed.CtaDialog;
import unnamed.DialogBuilder;
import unnamed.NoopListener;
import unnamed.NumberListFragment;
import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;

/**
 * Long-press handler. The fragment must match the kind: kinds 0 and 1 cast it to NumberListFragment, and
 * all other kinds cast it to TimeRangeList.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final  androidx.fragment.app.b fragment;
    public final  int                            kind;

    public ItemLongClickListener(int kind, androidx.fragment.app.b fragment) {
        this.kind            = kind;
        this.fragment        = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch(kind) {
            case 0:
                NumberListFragment dl = (NumberListFragment) fragment;
                // The pressed view's id tells the row types apart; only the CoopNumberView row
                // gets the SPAM_Numbers_delete dialog.
                if (view.getId() == R.id.CoopNumberView) {
                    // Long press en CoopNumberView: borrar números Coop
                        DialogBuilder builder = new DialogBuilder(dl.m());
                        unnamed.DialogParams params = builder.params;
                        params.message = dl.v(R.string.SPAM_Numbers_delete);
                        // The dialog is not cancelable, so it closes only through Yes or No.
                        params.cancelable = false;
                        // Yes runs app.support.ActionClickListener with code 4 on this fragment,
                        // which is a different class from the same-named one in this package.
                        builder.setPositiveButton(android.R.string.yes, new app.support.ActionClickListener(4, dl));
                        builder.setNegativeButton(android.R.string.no, new NoopListener((byte) 3));
                        CtaDialog dialog = builder.create();
                        dialog.show();
                } else {
                    // Long press en ítem normal de lista local
                    TextView textView = (TextView) view.findViewById(R.id.TextViewListNumber);
                    // The number is read from the row's text view and passed with list code 0;
                    // kind 1 does the same with code 1.
                    dl.confirmDeleteNumber(0, textView.getText().toString());
                }
                return true;
            case 1:
                final TextView numberView = (TextView) view.findViewById(R.id.TextViewListNumber);
                ((NumberListFragment) this.fragment).confirmDeleteNumber(1, numberView.getText().toString());
                return true;
            default:
                final TimeRangeList timeRangeList = (TimeRangeList) this.fragment;
                HashSet hashSet = TimeRangeList.timeRanges;
                        DialogBuilder builder = new DialogBuilder(timeRangeList.m());
                        builder.setMessage(R.string.Dialog_Eliminate);
                        builder.params.cancelable = false;
                        // The delete listener receives the adapter's row id rather than the
                        // position.
                        builder.setPositiveButton(android.R.string.yes, new DeleteRangeClickListener(timeRangeList, id));
                        builder.setNegativeButton(android.R.string.no, new NoopListener((byte) 13));
                        CtaDialog dialog = builder.create();
                        dialog.setTitle(R.string.Dialog_confirmation);
                        dialog.show();
                return true;
        }
    }
}
