/*
 * Reacts to tab selection. Kind 0 keeps a BaseFragment in step with the chosen tab, and any other
 * kind scrolls a ViewPager2 to the matching page with animation. Reselect and unselect events are
 * ignored.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import obvovia.brivivan.BaseFragment;

public final class FragmentStateListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public FragmentStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        switch (this.kind) {
            case 0: {
                // Static, so the last selected position outlives this listener. It is stored
                // before onPremiumTabChanged runs.
                BaseFragment.currentTab = tab.getPosition();
                ((BaseFragment) target).onPremiumTabChanged(tab.getPosition());

                // Tab 3 is never tracked. Tracking is also skipped while
                // obvovia.brivivan.Log.skipTracking is set.
                if (tab.getPosition() != 3) {
                    if (((BaseFragment) target).A()) {
                        if (((BaseFragment) target).m() != null && !com.bumptech.glide.f_2.j(((BaseFragment) target).Z()) && !obvovia.brivivan.Log.skipTracking) {
                            // Any failure while getting or using the SessionTracker is swallowed,
                            // so the tab switch carries on.
                            try {
                                SessionTracker controller = SessionTracker.getInstance(((BaseFragment) target).Y());
                                controller.track(((BaseFragment) target).Y());
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                // Tab 4 marks every blocking as seen by copying the blockings count into
                // seen_blockings (for example, 7 into 7) before updateBlockingsBadge runs. apply
                // writes to disk later, but in-memory reads see the new value at once.
                if (tab.getPosition() == 4) {
                    if (((BaseFragment) target).A()) {
                        if ((((BaseFragment) target).p()) != null) {
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(((BaseFragment) target).p());
                            int totalBlockings = settings.getInt("blockings", 0);
                            settings.edit().putInt("seen_blockings", totalBlockings).apply();
                            ((BaseFragment) target).updateBlockingsBadge();
                        }
                    }
                }

                break;
            }
            default: {
                ((ViewPager2) target).setCurrentItem(tab.getPosition(), true);
                break;
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
