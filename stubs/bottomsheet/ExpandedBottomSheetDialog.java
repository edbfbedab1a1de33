/*
 * Stands in for com.google.android.material.bottomsheet.BottomSheetDialog (served) under the
 * invented name ads.overlay.ClickHandler's default mode casts to: its touch-outside handling reads
 * these flags, which the real class keeps private. Nothing in the app builds one.
 */
package bottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExpandedBottomSheetDialog extends BottomSheetDialog {
    public boolean cancelable = true;
    public boolean closeOnTouchOutside;
    public boolean closeOnTouchOutsideResolved;

    public ExpandedBottomSheetDialog(Context context) {
        super(context);
    }
}
