/*
 * Runs one of three jobs on the owning InsetController, chosen by the kind byte. Kind 0 raises the
 * controller's view so its bottom edge clears the gesture inset. Kind 1 forwards to handleTimeout.
 * Any other kind makes the view visible and starts its entry animation: either a fade with a
 * scale, or a slide up from below. All inputs and results are read from and written to the owner,
 * so the same task can simply be posted again later.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class InsetTask implements Runnable {
    /**
     * 0 selects the gesture-inset adjustment, 1 the timeout, and every other value the entry
     * animation.
     */
    public final byte kind;
    public final InsetController owner;

    public InsetTask(InsetController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                View transientView = owner.view;
                if (transientView != null) {
                    WindowManager windowManager = (WindowManager) owner.context.getSystemService("window");
                    Rect rect;
                    // From API 30 the current window bounds are used. Older versions build a rect
                    // from the real display size with only right and bottom set, so it starts at
                    // 0,0 and its height equals the display height.
                    if (Build.VERSION.SDK_INT >= 30) {
                        rect = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        rect = new Rect();
                        rect.right = point.x;
                        rect.bottom = point.y;
                    }
                    int height = rect.height();
                    int[] location = new int[2];
                    transientView.getLocationInWindow(location);
                    // distance between the view's bottom edge and the bottom of the screen
                    int distanceToBottom = height - (transientView.getHeight() + location[1]) + (int) transientView.getTranslationY();
                    // Example: with a screen height of 2000, a view 200 tall at y 1700 and no
                    // translation, the distance is 2000 - 1900 = 100.
                    int gestureInset = owner.gestureInsetBottom;
                    // If the view already sits at least the inset above the bottom, only the
                    // applied inset is recorded. Otherwise the margin grows by the shortfall: with
                    // an inset of 150, a distance of 100 and a margin of 16, the new margin is 16
                    // + 150 - 100 = 66, which lifts the view 50px.
                    if (distanceToBottom >= gestureInset) {
                        owner.appliedGestureInset = gestureInset;
                    } else {
                        ViewGroup.LayoutParams layoutParams = transientView.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            int inset = owner.gestureInsetBottom;
                            owner.appliedGestureInset = inset;
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            marginLayoutParams.bottomMargin = (marginLayoutParams.bottomMargin + inset) - distanceToBottom;
                            // The new margin takes effect only after a layout pass.
                            transientView.requestLayout();
                        } else {
                            Log.w(InsetController.TAG, "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                        }
                    }
                }
                return;
            }
            case 1:
                owner.handleTimeout();
                return;
            default:
                TransientView transientView = owner.view;
                if (transientView != null) {
                    // Visibility is only set while the view is attached to a parent; the animation
                    // below starts either way.
                    if (transientView.getParent() != null) {
                        transientView.setVisibility(0);
                    }
                    // Mode 1 plays alpha from 0 to 1 and scale from 0.8 to 1 together over
                    // fadeDuration. The end listener uses code 3, and the slide uses code 1.
                    if (transientView.getAnimationMode() == 1) {
                        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        fadeAnimator.setInterpolator(owner.fadeInterpolator);
                        fadeAnimator.addUpdateListener(new AnimatorUpdateHandler(owner, (byte) 0));
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
                        scaleAnimator.setInterpolator(owner.scaleInterpolator);
                        scaleAnimator.addUpdateListener(new AnimatorUpdateHandler(owner, (byte) 1));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(fadeAnimator, scaleAnimator);
                        animatorSet.setDuration(owner.fadeDuration);
                        animatorSet.addListener(new AnimationEndListener(owner, (byte) 3));
                        animatorSet.start();
                    } else {
                        // The slide starts one view height plus the bottom margin below the
                        // resting position. For example, a height of 120 and a margin of 16 give a
                        // translationY of 136, which animates to 0 over slideDuration.
                        int translation = transientView.getHeight();
                        ViewGroup.LayoutParams layoutParams = transientView.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            translation += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                        }
                        // The offset is applied before the animator starts, so the view never
                        // draws a frame at its resting position first.
                        transientView.setTranslationY(translation);
                        ValueAnimator slideAnimator = new ValueAnimator();
                        slideAnimator.setIntValues(translation, 0);
                        slideAnimator.setInterpolator(owner.slideInterpolator);
                        slideAnimator.setDuration(owner.slideDuration);
                        slideAnimator.addListener(new AnimationEndListener(owner, (byte) 1));
                        // The update handler receives the starting offset as its argument, not a
                        // kind code.
                        slideAnimator.addUpdateListener(new AnimatorUpdateHandler(owner, translation));
                        slideAnimator.start();
                    }
                }
                return;
        }
    }
}
