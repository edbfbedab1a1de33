package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.R;

/**
 * A step posted during onboarding. Kind 0 shows the prompt and kind 1 proceeds. Any other kind
 * rewrites the last page when there is no trial offer.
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
        int kind = this.kind;
        OnboardingActivity onboardingActivity = this.activity;
        switch (kind) {
            case 0: {
                boolean running = OnboardingActivity.isRunning;
                // The task may run after the activity has finished or been destroyed. The prompt
                // is shown only on a live activity and never twice.
                if (!onboardingActivity.isFinishing() && !onboardingActivity.isDestroyed() && !onboardingActivity.isPromptShown()) {
                    onboardingActivity.showPrompt();
                    return;
                }
                return;
            }
            case 1: {
                boolean running = OnboardingActivity.isRunning;
                onboardingActivity.proceed();
                return;
            }
            default: {
                boolean running = OnboardingActivity.isRunning;
                // Without a trial offer, the last page switches to the no-trial description.
                if (!onboardingActivity.isFinishing() && !onboardingActivity.isDestroyed() && onboardingActivity.pages != null && !onboardingActivity.pages.isEmpty() && !onboardingActivity.hasTrialOffer()) {
                    // This is the index of the last page: five pages give index 4. The isEmpty
                    // check above keeps it from being -1.
                    int size = onboardingActivity.pages.size() - 1;
                    OnboardingItem onboardingItem = (OnboardingItem) onboardingActivity.pages.get(size);
                    // The item is replaced rather than edited. Every field is copied except the
                    // description.
                    onboardingActivity.pages.set(size, new OnboardingItem(onboardingItem.titleRes, R.string.onboarding_desc_premium_no_trial, onboardingItem.imageRes, onboardingItem.buttonTextRes, onboardingItem.backgroundColor, onboardingItem.textColor, onboardingItem.accentColor, onboardingItem.animationRes, onboardingItem.showSkip, onboardingItem.premium, onboardingItem.id));
                    v1.y_2 adapter = onboardingActivity.pagesAdapter;
                    if (adapter != null) {
                        adapter.a.c(size, 1, null);
                    }
                    ViewPager2 viewPager = onboardingActivity.viewPager;
                    // The page is rebound here only when the last page is the one on screen.
                    if (viewPager != null && viewPager.getCurrentItem() == size) {
                        onboardingActivity.bindPage(size);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
