/*
 * Runs the callback once, on the first layout pass where the container is wider than zero, if the
 * fragment's A() holds and its adContainer is still this container.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import obvovia.brivivan.BaseFragment;

/**
 * One-shot layout listener that fires a callback once the ad container has a
 * measurable width.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseFragment fragment;
    public final FrameLayout container;
    public final Runnable callback;

    public LayoutReadyListener(BaseFragment fragment, FrameLayout container, Runnable callback) {
        this.fragment = fragment;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        if (container.getWidth() > 0) {
            // Unregistered before the checks, so a failed check drops the callback for good.
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            BaseFragment f = fragment;
            if (f.A() && f.adContainer == container) {
                callback.run();
            }
        }
    }
}
