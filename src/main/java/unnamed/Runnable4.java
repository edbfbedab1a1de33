package unnamed;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;

/**
 * Small runnables that work on static state, chosen by kind: 9 opens the premium tab (page 3 of
 * the main pager, as the other premium offers do), 13 and 14 record on the UI thread that the
 * billing client connected or failed, which MainActivity.onResume reads before reconnecting.
 */
public final class Runnable4 implements Runnable {
    public final byte kind;

    public Runnable4(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                BaseFragment.viewPager.setCurrentItem(3);
                return;
            case 13:
                MainActivity.billingReady = true;
                return;
            default:
                MainActivity.billingReady = false;
                return;
        }
    }
}
