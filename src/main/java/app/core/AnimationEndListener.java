/*
 * Finishes DecorActionBar animations. Mode 0 completes a hide: it resets translations when content
 * animations are on, sets the container to GONE, ends its transition, clears currentShowAnim, runs
 * any deferred action-mode teardown and asks the overlay to reapply insets. Every other mode only
 * clears currentShowAnim and relays out the container.
 */
package app.core;

import android.view.View;

import androidx.core.view.c1_2;
import androidx.core.view.f1_2;

import actionmode.ModeCallback;

import java.util.WeakHashMap;

public final class AnimationEndListener extends f1_2 {

    public final DecorActionBar host;
    public final int mode;

    public AnimationEndListener(DecorActionBar actionBar, int mode) {
        this.mode = mode;
        this.host = actionBar;
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.mode) {
            case 0:
                DecorActionBar actionBar = this.host;
                if (actionBar.contentAnimationsEnabled) {
                    View contentView = actionBar.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        actionBar.containerView.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE, so the hidden container takes no layout space.
                actionBar.containerView.setVisibility(8);
                actionBar.containerView.setTransitioning(false);
                actionBar.currentShowAnim = null;
                ModeCallback deferredCallback = actionBar.deferredModeCallback;
                // The callback deferred by ToolbarActionMode.finish runs here, after the hide
                // animation, and both fields are then cleared so it cannot run twice.
                if (deferredCallback != null) {
                    deferredCallback.onDestroyActionMode(actionBar.deferredMode);
                    actionBar.deferredMode = null;
                    actionBar.deferredModeCallback = null;
                }
                View overlayLayout = actionBar.overlayLayout;
                if (overlayLayout != null) {
                    WeakHashMap viewMap = c1_2.a;
                    overlayLayout.requestApplyInsets();
                    break;
                }
                break;
            default:
                DecorActionBar actionBar2 = this.host;
                actionBar2.currentShowAnim = null;
                actionBar2.containerView.requestLayout();
                break;
        }
    }
}
