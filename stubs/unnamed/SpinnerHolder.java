// Stand-in for material's dropdown end-icon delegate (material internal): the dropdown and its arrow state.
package unnamed;

import android.widget.AutoCompleteTextView;

public abstract class SpinnerHolder {
    public AutoCompleteTextView dropdown;
    public boolean popupShowing;

    public abstract void setArrowState(boolean showing);
}
