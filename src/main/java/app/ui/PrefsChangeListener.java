/*
 * Calls the fragment's updateBlockingsBadge whenever the "blockings" preference key changes, and
 * ignores all other keys.
 */
package app.ui;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import obvovia.brivivan.BaseFragment;

/**
 * Listens for changes to the "blockings" preference and refreshes the badge.
 */
public final class PrefsChangeListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final BaseFragment fragment;

    public PrefsChangeListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        WeakReference weakref = BaseFragment.currentFragment;
        BaseFragment f = this.fragment;
        // equals is called on the literal, so a null key, as sent when preferences are cleared, is
        // simply ignored.
        if ("blockings".equals(key)) {
            f.updateBlockingsBadge();
        }
    }
}
