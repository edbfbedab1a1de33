/*
 * Scroll listener of an MREC card (kind 1, target MrecController): every scroll of the view tree
 * re-checks whether the ad is on screen.
 */
package kc;

import android.view.ViewTreeObserver;

import app.ui.MrecController;

public final class e_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        ((MrecController) target).updateVisibility();
    }
}
