/*
 * Stands in for androidx.fragment.app.DialogFragment under an invented name (B dialogs), mapping
 * the names they call: requireHostActivity/b0 = requireActivity, requireHostContext/c0 =
 * requireContext, getHostContext = getContext, m = getActivity, x = getString,
 * k0 = startActivity, g0 = setArguments, s0 = show.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class HostHolder extends DialogFragment {
    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public final FragmentActivity b0() {
        return requireActivity();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    public final Context c0() {
        return requireContext();
    }

    public final Context getHostContext() {
        return getContext();
    }

    public final FragmentActivity m() {
        return getActivity();
    }

    public final String x(int resId) {
        return getString(resId);
    }

    public final void k0(Intent intent) {
        startActivity(intent);
    }

    public final void g0(Bundle args) {
        setArguments(args);
    }

    public final void s0(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
