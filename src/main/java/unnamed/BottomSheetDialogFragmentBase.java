/*
 * Base for bottom sheet dialog fragments. createBottomSheet builds a cancelable SheetDialog with a
 * resolved theme and an edge-to-edge flag. The dismiss overrides end either in
 * dismissDialog(false, false) or in the base class's dismissInternal.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;

import obvovia.brivivan.R;

public class BottomSheetDialogFragmentBase extends BaseDialogFragment {

    @Override
    public final void dismissImmediately() {


        Dialog dialog = this.dialog;
        if (dialog instanceof SheetDialog) {
            boolean isExpanded;
            SheetDialog bottomSheetDialog = (SheetDialog) dialog;
            isExpanded = bottomSheetDialog.getBehavior().isHideable();

        }

        // Both flags are passed as false on this immediate dismissal path.
        dismissDialog(false, false);

    }

    @Override
    public void dismissInternal() {

        Dialog dialog = this.dialog;
        boolean isExpanded;
        if (dialog instanceof SheetDialog) {
            SheetDialog bottomSheetDialog = (SheetDialog) dialog;
            isExpanded = bottomSheetDialog.getBehavior().isHideable();

        }

        super.dismissInternal();

    }

    @Override
    public Dialog createBottomSheet(Bundle savedInstanceState) {

        Context context = p();

		int theme = this.theme;
		// A theme of 0 means none was set. In that case the bottomSheetDialogTheme attribute from
		// the context's theme is used, falling back to the light bottom sheet style when that
		// attribute does not resolve.
		if (theme == 0) {
			TypedValue outValue = new TypedValue();
			if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
				theme = outValue.resourceId;
			} else {
				theme = R.style.Theme_Design_Light_BottomSheetDialog;
			}
		}
		SheetDialog bottomSheet = new SheetDialog(context, theme);

        // Cancelling and outside-touch cancelling are set on the dialog's fields directly, and the
        // sheet callback is built around this same dialog.
        bottomSheet.cancelable = true;
        bottomSheet.canceledOnTouchOutside = true;
        bottomSheet.sheetCallback = new SheetCallback(bottomSheet);
        bottomSheet.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The flag defaults to false when the sheet's theme does not define enableEdgeToEdge.
        TypedArray ta = bottomSheet.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        bottomSheet.edgeToEdgeEnabled = ta.getBoolean(0, false);
        ta.recycle();

        return bottomSheet;
    }



}
