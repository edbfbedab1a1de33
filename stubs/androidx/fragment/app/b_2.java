/*
 * Stands in for androidx.fragment.app.Fragment under the obfuscated name and member map of the
 * version-B classes (notes/versions.md §2): the real lifecycle calls are forwarded to the short
 * names, and the short helpers call the public Fragment API.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import unnamed.HostActivity;

/**
 * Forwards each Fragment lifecycle, options-menu and activity-result callback to an empty
 * overridable short-named method and maps short helpers onto public Fragment calls; M gets no
 * saved-state bundle, and m and b0 cast the host to HostActivity, so another activity type throws
 * ClassCastException.
 */
public class b_2 extends Fragment {
    /** Root view (getView), set before Y(view, bundle) runs. */
    public View f0_3;
    /** mCalled: the overrides set it the way the library's own methods did. */
    public boolean Y;

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); K(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return M(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        f0_3 = view;
        Y(view, savedInstanceState);
    }

    @Override
    public void onStart() { super.onStart(); W(); }

    @Override
    public void onResume() { super.onResume(); U(); }

    @Override
    public void onPause() { super.onPause(); T(); }

    @Override
    public void onStop() { super.onStop(); X(); }

    @Override
    public void onDestroyView() { super.onDestroyView(); O(); }

    @Override
    public void onDestroy() { super.onDestroy(); N(); }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { L(menu, inflater); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { return S(item); }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) { I(requestCode, resultCode, data); }

    public void K(Bundle savedInstanceState) { }
    public View M(LayoutInflater inflater, ViewGroup container) { return null; }
    public void Y(View view, Bundle savedInstanceState) { }
    public void W() { }
    public void U() { }
    public void T() { }
    public void X() { }
    public void O() { }
    public void N() { }
    public void L(Menu menu, MenuInflater inflater) { }
    public boolean S(MenuItem item) { return false; }
    public void I(int requestCode, int resultCode, Intent data) { }

    public final boolean C() { return isAdded(); }
    public final HostActivity m() { return (HostActivity) getActivity(); }
    public final Context q() { return getContext(); }
    public final String x(int resId) { return getString(resId); }
    public final HostActivity b0() { return (HostActivity) requireActivity(); }
    public final Context c0() { return requireContext(); }
    public final LayoutInflater t() { return getLayoutInflater(); }
    public final void h0() { setHasOptionsMenu(true); }
    public final void k0(Intent intent) { startActivity(intent); }
}
