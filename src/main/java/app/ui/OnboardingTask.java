package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.R;
import unnamed.OnboardingPage;

/**
 * A step posted during onboarding. Kind 0 retries the billing connection and kind 1 proceeds to the
 * trial. Any other kind rewrites the last page when there is no trial offer.
 */
public final class OnboardingTask implements Runnable {
    public final int kind;
    public final OnboardingActivity activity;

    public OnboardingTask(OnboardingActivity onboardingActivity, int kind) {
        this.kind = kind;
        this.activity = onboardingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OnboardingActivity onboardingActivity = this.activity;
        switch (this.kind) {
            case 0: {
                boolean running = OnboardingActivity.isActive;
                // The task may run after the activity has finished or been destroyed. Billing is
                // connected again only on a live activity.
                if (!onboardingActivity.isFinishing() && !onboardingActivity.isDestroyed()) {
                    onboardingActivity.connectBilling();
                    return;
                }
                return;
            }
            case 1: {
                boolean running = OnboardingActivity.isActive;
                onboardingActivity.startTrial();
                return;
            }
            default: {
                boolean running = OnboardingActivity.isActive;
                // Without a trial offer, the last page switches to the no-trial description.
                if (!onboardingActivity.isFinishing() && !onboardingActivity.isDestroyed() && onboardingActivity.pages != null && !onboardingActivity.pages.isEmpty() && onboardingActivity.findExistingTrialToken() == null) {
                    // This is the index of the last page: five pages give index 4. The isEmpty
                    // check above keeps it from being -1.
                    int size = onboardingActivity.pages.size() - 1;
                    OnboardingPage onboardingItem = onboardingActivity.pages.get(size);
                    // The item is replaced rather than edited. Every field is copied except the
                    // description.
                    onboardingActivity.pages.set(size, new OnboardingPage(onboardingItem.titleRes, R.string.onboarding_desc_premium_no_trial, onboardingItem.imageRes, onboardingItem.backgroundColor, onboardingItem.surfaceColor, onboardingItem.textDarkColor, onboardingItem.textBodyColor, onboardingItem.bulletRes, onboardingItem.caption, onboardingItem.enabled, onboardingItem.isPaywall));
                    v1.y_2 adapter = onboardingActivity.pagerAdapter;
                    if (adapter != null) {
                        adapter.notifyItemRangeChanged(size, 1, null);
                    }
                    ViewPager2 viewPager = onboardingActivity.pager;
                    // The page is rebound here only when the last page is the one on screen.
                    if (viewPager != null && viewPager.getCurrentItem() == size) {
                        onboardingActivity.updateButtons(size);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
