/*
 * A list item click handler that shows one comment's full text in a rounded dialog. It reads the
 * text from the adapter's cursor, inflates the detail layout into the dialog and gives its OK
 * button a DialogClickListener that holds the dialog.
 */
package app.ui;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.b;

import unnamed.CtaDialog;
import unnamed.DialogBuilder;
import obvovia.brivivan.NumberDetailsComments;
import obvovia.brivivan.R;

public final class CommentItemClickListener implements AdapterView.OnItemClickListener {

    public final SimpleCursorAdapter adapter;
    public final NumberDetailsComments fragment;

    public CommentItemClickListener(final NumberDetailsComments fragment, final SimpleCursorAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // getItem moves the cursor to the tapped row. Column 1 is read by position, so it depends
        // on the column order of the adapter's query.
        final Cursor cursor = (Cursor) this.adapter.getItem(position);
        final String fullComment = cursor.getString(1);
        final b fragment = this.fragment;
        // When fragment.m() is null, the tap is ignored and no dialog is built.
        if (fragment.m() == null) return;
        final CtaDialog dialog = new DialogBuilder(fragment.m(), R.style.RoundedBorderAlertDialog).create();
        final View detailView = LayoutInflater.from(fragment.m()).inflate(R.layout.dialog_comment_detail, null);
        dialog.setView(detailView);
        ((TextView) detailView.findViewById(R.id.comment_detail_title)).setText(R.string.Comments_dialog_title);
        ((TextView) detailView.findViewById(R.id.comment_detail_text)).setText(fullComment);
        // The OK button's listener gets the dialog and type 8.
        detailView.findViewById(R.id.comment_detail_ok).setOnClickListener(new DialogClickListener(dialog, 8));
        dialog.show();
    }
}
