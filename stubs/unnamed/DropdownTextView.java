/*
 * Stands in for com.google.android.material.textfield.MaterialAutoCompleteTextView's internals
 * under the invented name ItemClickDispatcher kind 4 uses: the dropdown popup and the selection
 * a picked item applies to the text.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

public class DropdownTextView extends AppCompatAutoCompleteTextView {
    public ListPopupWindow popup;

    public DropdownTextView(Context context) {
        super(context);
        popup = new ListPopupWindow(context);
    }

    public void applySelection(Object item) {
        setText(convertSelectionToString(item), false);
    }
}
