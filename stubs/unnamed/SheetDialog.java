/*
 * Stands in for com.google.android.material.bottomsheet.BottomSheetDialog under the invented name
 * BottomSheetDialogFragmentBase uses. The real constructor already sets up what the public fields
 * below record (cancelable, outside-touch cancel, the hide callback, edge-to-edge).
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public SheetCallback sheetCallback;
    public boolean edgeToEdgeEnabled;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
