package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;

import obvovia.brivivan.BaseFragment;

public final class FragmentStateListener implements s7.d_2 {
    public final int kind;
    public final Object target;

    public FragmentStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(s7.g_2 statesBundle2) {

        // Kind 0 expects a BaseFragment target. Every other kind expects a ViewPager2.
        switch (this.kind) {
            case 0: {
                // The static currentTab is updated before any attachment check, so it changes even
                // for a detached fragment.
                BaseFragment.currentTab = statesBundle2.c;
                ((BaseFragment) target).setPremiumTabSelected(statesBundle2.c);

                // Tab 3 is never tracked. Tracking is also skipped while
                // BlockingsFragment.skipTracking is set.
                if (statesBundle2.c != 3) {
                    if (((BaseFragment) target).C()) {
                        if (((BaseFragment) target).m() != null && !com.bumptech.glide.f_2.j(((BaseFragment) target).c0()) && !BlockingsFragment.skipTracking) {
                            try {
                                // Tracking failures are swallowed so the tab switch still
                                // completes.
                                SessionTracker controller = SessionTracker.getInstance(((BaseFragment) target).b0());
                                controller.track(((BaseFragment) target).b0());
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                if (statesBundle2.c == 4) {
                    if (((BaseFragment) target).C()) {
                        if ((((BaseFragment) target).q()) != null) {
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(((BaseFragment) target).q());
                            int totalBlockings = settings.getInt("blockings", 0);
                            // Copies the current blockings count into seen_blockings before the
                            // badge is refreshed. apply writes asynchronously.
                            settings.edit().putInt("seen_blockings", totalBlockings).apply();
                            ((BaseFragment) target).updateBlockingBadge();
                        }
                    }
                }

                break;
            }
            default: {
                ((ViewPager2) target).b(statesBundle2.c, true);
                break;
            }
        }
    }
}
