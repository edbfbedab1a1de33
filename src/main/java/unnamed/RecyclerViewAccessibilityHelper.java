/*
 * Extends m22 for a RecyclerView and returns the same AccessibilityItemDelegate, built around this
 * helper, from every j() call.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityHelper extends m22 {
    /**
     * Field initialisers run after super(recyclerView), so this captures e as m22's constructor
     * left it; itemDelegate is built before recyclerView is assigned.
     */
    public final l22 defaultDelegate = e;
    public final AccessibilityItemDelegate itemDelegate = new AccessibilityItemDelegate(this, (byte) 3);
    public final RecyclerView recyclerView;

    public RecyclerViewAccessibilityHelper(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final k1 j() {
        return this.itemDelegate;
    }

}
