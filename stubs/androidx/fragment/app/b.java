/*
 * Stands in for androidx.fragment.app.Fragment under the obfuscated name and member map that the
 * version-A screens use (notes/versions.md §2): the real lifecycle calls are forwarded to the
 * short names, and the short helpers call the public Fragment API.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import unnamed.HostActivity;

public class b extends Fragment {
    /** Arguments (getArguments), refreshed before G runs. */
    public Bundle f;
    /** Root view (getView), set before V runs. */
    public View a0;
    /** Parent fragment (getParentFragment), set on attach. */
    public b v;
    /** mCalled: the overrides set it the way the library's own methods did. */
    public boolean Y;
    /**
     * The saved-state controller holder and the saved state bundle (mSavedFragmentState) that the
     * library's restore step (ActionRunnable kind 16) names; the real Fragment restores its own
     * state, so the stand-in leaves them unset.
     */
    public unnamed.FragmentStateHolder k0;
    public Bundle d_2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        v = parent instanceof b ? (b) parent : null;
        f = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = getArguments();
        G(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return J(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a0 = view;
        V(view, savedInstanceState);
    }

    @Override
    public void onStart() { super.onStart(); T(); }

    @Override
    public void onResume() { super.onResume(); R(); }

    @Override
    public void onPause() { super.onPause(); Q(); }

    @Override
    public void onStop() { super.onStop(); U(); }

    @Override
    public void onDestroyView() { super.onDestroyView(); L(); }

    @Override
    public void onDestroy() { super.onDestroy(); K(); }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { I(menu, inflater); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { return P(item); }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) { E(requestCode, resultCode, data); }

    public void G(Bundle savedInstanceState) { }
    public View J(LayoutInflater inflater, ViewGroup container) { return null; }
    public void V(View view, Bundle savedInstanceState) { }
    public void T() { }
    public void R() { }
    public void Q() { }
    public void U() { }
    public void L() { }
    public void K() { }
    public void I(Menu menu, MenuInflater inflater) { }
    public boolean P(MenuItem item) { return false; }
    public void E(int requestCode, int resultCode, Intent data) { }

    public final boolean A() { return isAdded(); }
    public final HostActivity m() { return (HostActivity) getActivity(); }
    public final Context p() { return getContext(); }
    public final Resources u() { return getResources(); }
    public final String v(int resId) { return getString(resId); }
    public final String w(int resId, Object... formatArgs) { return getString(resId, formatArgs); }
    public final HostActivity Y() { return (HostActivity) requireActivity(); }
    public final Context Z() { return requireContext(); }
    public final void d0() { setHasOptionsMenu(true); }
    public final FragmentManager t() { return getParentFragmentManager(); }

    @SuppressWarnings("deprecation")
    public final void i0(Intent intent, int requestCode) { startActivityForResult(intent, requestCode); }
}
