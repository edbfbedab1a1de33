/*
 * Stands in for androidx.fragment.app.DialogFragment (AppCompatDialogFragment) under the invented
 * name the app's dialog fragments extend. It maps the members they call: the version-A fragment
 * map (G/J/V lifecycle, m(), p(), A(), t(), v(id), parent fragment v) and the dialog names
 * (createBottomSheet = onCreateDialog, dismissInternal/dismissDialog/k0 = dismiss ...).
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Forwards DialogFragment callbacks to the G, J and V hooks and to createBottomSheet, and copies
 * the dialog, theme, arguments and parent fragment into public fields.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
    /** The dialog (getDialog), under both names the subclasses read. */
    public Dialog dialog;
    /**
     * Neither field is cleared when the view is destroyed, unlike getDialog, which returns null
     * again after onDestroyView.
     */
    public Dialog fragmentDialog;
    /** Theme given to setStyle (getTheme). */
    public int theme;
    /** Arguments (getArguments), refreshed before G runs. */
    public Bundle fragmentArguments;
    public boolean dialogCancelable = true;
    /** Parent fragment (getParentFragment), set on attach. */
    public androidx.fragment.app.b v;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        v = parent instanceof androidx.fragment.app.b ? (androidx.fragment.app.b) parent : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArguments = getArguments();
        G(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog created = createBottomSheet(savedInstanceState);
        dialog = fragmentDialog = created;
        return created;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return J(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        V(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = fragmentDialog = getDialog();
    }

    @Override
    public void setStyle(int style, int themeResId) {
        super.setStyle(style, themeResId);
        theme = getTheme();
    }

    public void G(Bundle savedInstanceState) { }
    public View J(LayoutInflater inflater, ViewGroup container) { return null; }
    public void V(View view, Bundle savedInstanceState) { }

    public Dialog createBottomSheet(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void dismissInternal() { dismiss(); }
    public void dismissImmediately() { dismissAllowingStateLoss(); }
    /**
     * fromOnDismiss is ignored here, while DialogFragment uses it to avoid calling onDismiss a
     * second time.
     */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) dismissAllowingStateLoss(); else dismiss();
    }
    public final void dismissDialog() { dismiss(); }
    public final void k0() { dismiss(); }

    public final boolean A() { return isAdded(); }
    public final boolean isAttached() { return isAdded(); }
    public final HostActivity m() { return (HostActivity) getActivity(); }
    public final HostActivity getFragmentActivity() { return (HostActivity) getActivity(); }
    public final Context p() { return getContext(); }
    public final Context getFragmentContext() { return getContext(); }
    public final Context getHostContext() { return getContext(); }
    public final Context requireFragmentContext() { return requireContext(); }
    public final Resources getFragmentResources() { return getResources(); }
    public final String v(int resId) { return getString(resId); }
    public final String getFragmentString(int resId) { return getString(resId); }
    public final FragmentManager t() { return getParentFragmentManager(); }
}
