// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (material 1.8+, not in the
// served 1.4.0): the drag helper, state and settle call the pasted side-sheet runnable uses.
package com.google.android.material.sidesheet;

import unnamed.DragHelper;

public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void x(int state) {
        h = state;
    }
}
