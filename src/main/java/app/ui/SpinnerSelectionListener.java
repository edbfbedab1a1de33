package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

import unnamed.AddCoopNumberDialog;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        
        // Kind 0 expects an AddCoopNumberDialog target. Every other kind expects a
        // DropDownPreference.
        switch (this.kind) {
            case 0: {
                AddCoopNumberDialog dialog = (AddCoopNumberDialog) this.target;
                // The position indexes categories. This relies on the spinner listing
                // categoryNames in the same order, as populateCategories fills both together.
                dialog.categoryId = ((NumberedText) dialog.categories.get(position)).number;
                break;
            }
            default: {
                final DropDownPreference preference = (DropDownPreference) this.target;
                if (position >= 0) {
                    final String value = preference.getEntryValues()[position].toString();
                    // The value is applied only when it differs from the current value and the change
                    // listener accepts it.
                    if (!value.equals(preference.getValue()) && preference.callChangeListener(value)) {
                        preference.setValue(value);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
        }
    }

    private final void reportSelected(AdapterView adapterView) {

    }

    private final void reportCleared(AdapterView adapterView) {

    }
}
