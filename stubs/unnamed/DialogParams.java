/*
 * Stands in for androidx.appcompat.app.AlertController.AlertParams (the builder's parameter
 * block) under the invented name the app's screens cast `builder.params` to. DialogBuilder.create
 * applies these fields to the dialog, as AlertParams.apply does.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public int iconId;
    public View view;
    public boolean cancelable = true;
    public CharSequence[] items;
    public boolean[] checkedItems;
    public boolean isMultiChoice;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }

    public void apply(final CtaDialog dialog) {
        if (title != null) dialog.setTitle(title);
        if (message != null) dialog.setMessage(message);
        if (iconId != 0) dialog.setIcon(iconId);
        if (positiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        if (negativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
        if (neutralButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener);
        if (items != null) {
            final ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, isMultiChoice
                    ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, items));
            if (isMultiChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                for (int i = 0; checkedItems != null && i < checkedItems.length && i < items.length; i++)
                    list.setItemChecked(i, checkedItems[i]);
            }
            list.setOnItemClickListener((parent, row, position, id) -> {
                // Plain-list taps do nothing here; AlertParams passes them to the items' click
                // listener and, for plain lists, dismisses the dialog.
                if (!isMultiChoice) return;
                boolean checked = list.isItemChecked(position);
                if (checkedItems != null && position < checkedItems.length) checkedItems[position] = checked;
                if (multiChoiceListener != null) multiChoiceListener.onClick(dialog, position, checked);
            });
            // The list takes the custom-view slot, so view is ignored when items is set;
            // AlertParams puts the list in the dialog's own list slot and can show both.
            dialog.setView(list);
        } else if (view != null) {
            dialog.setView(view);
        }
    }
}
