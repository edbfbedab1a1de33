/*
 * Jumps the shared static ViewPager2 to the stored page without animation, and does nothing when
 * the pager is null.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import obvovia.brivivan.BaseFragment;

public final class PageSwitchRunnable implements Runnable {

    public final int targetItem;

    public PageSwitchRunnable(final int targetItem) {
        this.targetItem = targetItem;
    }

    @Override
    public final void run() {
        final ViewPager2 pager = BaseFragment.viewPager;
        if (pager != null) pager.setCurrentItem(this.targetItem, false);
    }
}
