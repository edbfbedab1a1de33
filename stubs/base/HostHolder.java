/*
 * Stands in for androidx.fragment.app.DialogFragment under another invented name (the About
 * dialog), on top of app.base.HostHolder's map: createDialog = onCreateDialog,
 * hostActivity = requireActivity, hostContext = requireContext, setDialogStyle = setStyle,
 * n0(allowStateLoss, fromOnDismiss) = dismiss / dismissAllowingStateLoss.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class HostHolder extends app.base.HostHolder {
    public abstract Dialog createDialog(Bundle savedInstanceState);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    public final FragmentActivity hostActivity() {
        return requireActivity();
    }

    public final Context hostContext() {
        return requireContext();
    }

    public final void setDialogStyle(int style, int theme) {
        setStyle(style, theme);
    }

    public final void n0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
