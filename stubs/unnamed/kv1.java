/*
 * Stands in for androidx.preference.PreferenceFragmentCompat under the obfuscated name kv1 (the A
 * member map): k0(rootKey) = onCreatePreferences, j0(key) = findPreference; Fragment members as in
 * androidx.fragment.app.b: G onCreate, K onDestroy, Q onPause, R onResume, T onStart,
 * V onViewCreated, m() getActivity, p() getContext, Z() requireContext, A() isAdded, v(id)
 * getString. Y stands for Fragment.mCalled, which the overrides set in place of a super call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class kv1 extends PreferenceFragmentCompat {
    public boolean Y;

    public abstract void k0(String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        k0(rootKey);
    }

    public Preference j0(CharSequence key) {
        return findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G(savedInstanceState);
    }

    public void G(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        K();
    }

    public void K() {
    }

    @Override
    public void onPause() {
        super.onPause();
        Q();
    }

    public void Q() {
    }

    @Override
    public void onResume() {
        super.onResume();
        R();
    }

    public void R() {
    }

    @Override
    public void onStart() {
        super.onStart();
        T();
    }

    public void T() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        V(view, savedInstanceState);
    }

    public void V(View view, Bundle savedInstanceState) {
    }

    public final FragmentActivity m() {
        return getActivity();
    }

    public final Context p() {
        return getContext();
    }

    public final Context Z() {
        return requireContext();
    }

    public final boolean A() {
        return isAdded();
    }

    public final String v(int resId) {
        return getString(resId);
    }
}
