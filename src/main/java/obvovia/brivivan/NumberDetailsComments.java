/*
 * Shows the comments held in a SpamNumber's categories. J reads the same "spamNumber" argument as
 * NumberDetails, keeps the categories accepted by NonBlankFilter in the comments field, labels the
 * header through NumberDetails.resolveLevel, and either lists the comments through a MatrixCursor
 * and CommentsCursorAdapter or shows the empty block. V sets up the toolbar, and P handles home by
 * navigating up.
 */
package obvovia.brivivan;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import java.io.Serializable;
import java.util.Arrays;

import app.ui.CommentItemClickListener;
import app.ui.NonBlankFilter;
import app.ui.NumberDetailsCommentsArgs;
import app.ui.StringArrayFactory;
import unnamed.ArgumentChecker;
import unnamed.CommentsCursorAdapter;
import unnamed.NavigationHelper;

public class NumberDetailsComments extends androidx.fragment.app.b {
    public static final int initialPosition = 0;
    public ListView commentsList;
    /**
     * Filtered categories from the last J call; their count decides between the list and the empty
     * block and sets the number of cursor rows.
     */
    public String[] comments;

    @Override
    public final void I(Menu menu, MenuInflater menuInflater) {
        menu.clear();
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        // Unlike NumberDetails, the layout is inflated before the arguments are read.
        View v = inflater.inflate(R.layout.comments_details, container, false);
        // argumentos de navegación: el número a mostrar
        Bundle arguments = this.f;
        NumberDetailsCommentsArgs args = new NumberDetailsCommentsArgs();
        arguments.setClassLoader(NumberDetailsCommentsArgs.class.getClassLoader());
        if (arguments.containsKey("spamNumber")) {
            if (!Parcelable.class.isAssignableFrom(SpamNumber.class)
                    && !Serializable.class.isAssignableFrom(SpamNumber.class)) {
                ArgumentChecker.reportTypeError(SpamNumber.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
                args = null;
            } else {
                SpamNumber argNumber = (SpamNumber) arguments.get("spamNumber");
                if (argNumber != null) {
                    args.args.put("spamNumber", argNumber);
                } else {
                    ArgumentChecker.reportArgumentError(
                            "Argument \"spamNumber\" is marked as non-null but was passed a null value.");
                    args = null;
                }
            }
        } else {
            ArgumentChecker.reportArgumentError(
                    "Required argument \"spamNumber\" is missing and does not have an android:defaultValue");
            args = null;
        }
        SpamNumber spamNumber = args.getSpamNumber();

        // Null categories become an empty array, which leads to the empty block.
        comments = Arrays.stream(spamNumber.categories == null ? new String[0] : spamNumber.categories)
                .filter(new NonBlankFilter())
                .toArray(new StringArrayFactory());

        d0();
        View commentBlock = v.findViewById(R.id.commentsBlock);
        View commentBlockEmpty = v.findViewById(R.id.commentsEmptyBlock);
        commentsList = v.findViewById(R.id.listViewComments);

        ImageView personImage = v.findViewById(R.id.personImageComments);
        TextView numberTextView = v.findViewById(R.id.numberTextViewComments);
        TextView nameTextView = v.findViewById(R.id.nameTextViewComments);

        numberTextView.setText(spamNumber.phoneNumber);

        // Only CONFIRMED changes the avatar; SUSPICIOUS and UNKNOWN both fall to default and get
        // the NO_SPAM_ID label with the layout's avatar.
        switch (NumberDetails.resolveLevel(spamNumber)) {
            case CONFIRMED:
                personImage.setImageResource(R.mipmap.ic_launcher);
                nameTextView.setText(R.string.SPAM_Alert5);
                nameTextView.setTextColor(0xFFFF6347);
                break;
            default:
                nameTextView.setText(R.string.NO_SPAM_ID);
                nameTextView.setTextColor(0xFF32CD32);
                break;
        }

        if (comments.length > 0) {
            commentBlock.setVisibility(View.VISIBLE);
            commentBlockEmpty.setVisibility(View.GONE);
            // Index-aligned with columnNames: "_id" pairs with 0 and "comment" with
            // TextView_Comment_Comments.
            int[] viewIds = new int[]{0, R.id.TextView_Comment_Comments};
            String[] columnNames = new String[]{"_id", "comment"};
            MatrixCursor matrixCursor = new MatrixCursor(columnNames);

            // Row ids follow the array position, so three comments give rows 0, 1 and 2.
            int rowId = 0;
            for (int position = 0; position < comments.length; position++) {
                Object[] row = new Object[]{rowId++, comments[position]};
                matrixCursor.addRow(row);
            }

            CommentsCursorAdapter cursorAdapter = new CommentsCursorAdapter(p(), matrixCursor);
            // The adapter is configured by field writes after construction; findColumns is given
            // the cursor and names explicitly, and notifyDataSetChanged follows.
            cursorAdapter.stringConversionColumn = -1;
            cursorAdapter.viewIds = viewIds;
            cursorAdapter.columnNames = columnNames;
            cursorAdapter.findColumns(matrixCursor, columnNames);
            cursorAdapter.notifyDataSetChanged();

            commentsList.setAdapter(cursorAdapter);
            // The click listener receives this object and the same adapter.
            commentsList.setOnItemClickListener(new CommentItemClickListener(this, cursorAdapter));
        } else {
            commentBlock.setVisibility(View.GONE);
            commentBlockEmpty.setVisibility(View.VISIBLE);
        }

        // Logged with no parameters on every call, whatever the comment count.
        MainActivity.analytics.logEvent("SHOW_SPAM_NUMBER_COMMENTS", null);

        return v;
    }

    @Override
    public final void V(View view, Bundle savedInstanceState) {
        // Set up the toolbar.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        m().x(toolbar);
        m().p().show();
        m().p().setDisplayHomeAsUpEnabled(true);

        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(0xFFFFFFFF);
        }
    }

    /**
     * Returns true only for home, after navigating up from a0; every other item returns false.
     */
    @Override
    public final boolean P(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavController navController = NavigationHelper.findController(a0);
            navController.navigateUp();
            return true;
        }

        return false;
    }
}
