/*
 * Dispatches animator callbacks to one of several UI targets. The int mode chosen at construction
 * decides how the untyped target is cast and what start, end and cancel do. Mode 0 disables a
 * ControlLayout and its control while the animation runs and re-enables them afterwards. Mode 2
 * tints a TintedIconDrawable from its callbacks' checkboxes at start and again at end. The other
 * modes run one end-of-animation step on a controller or a Material behavior, and a mode paired
 * with the wrong target type fails with ClassCastException in the first callback that casts it.
 */
package ads.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import anim.AnimationController;
import checkbox.TintCallback;
import collapse.CollapseEndListener;
import collapse.CollapseHandler;
import collapse.CollapseUpdateListener;
import drawable.TintedIconDrawable;
import motion.SlideController;
import progress.IndicatorAnimation;

import java.util.ArrayList;

public final class AnimatorEndListener extends AnimatorListenerAdapter
{

    /**
     * Values 0 to 7 have their own end cases; any other value treats target as a
     * BottomSheetBehavior.
     */
    public final int mode;
    public final Object target;


    public AnimatorEndListener(int mode, Object target)
    {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Invoked when an animation has been canceled.
     *
     * @param animation the animation that was canceled
     */
    @Override
    public void onAnimationCancel(Animator animation)
    {
        // Only mode 0 reacts to cancel, re-enabling at once; onAnimationEnd then runs as well and
        // sets the same enabled state again.
        switch (mode)
        {
            case 0:
            {
                ControlLayout layout = (ControlLayout) this.target;

                layout.setEnabled(true);
                layout.control.setEnabled(true);

                break;
            }
            default: super.onAnimationCancel(animation);
        }
    }

    /**
     * Notifies the end of an animation. Canceled animations also trigger this callback. This is the
     * final callback sent during an animation's lifecycle.
     *
     * @param animation the animation that reached its end
     */
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        switch (mode)
        {
            case 0:
            {
                ControlLayout layout = (ControlLayout) this.target;

                layout.setEnabled(true);
                layout.control.setEnabled(true);
                break;
            }
            case 1:
            {
                ((AnimationController)this.target).onAnimationFinished();
                // Detaches itself so a later start of the same animator does not call
                // onAnimationFinished again through this listener.
                animation.removeListener(this);
                break;
            }
            case 2:
            {
                TintedIconDrawable drawable = (TintedIconDrawable) this.target;
                // Loops over a copy so changes to drawable.callbacks during the loop do not
                // disturb it; when several checkboxes have a non-null k, the last one's tint list
                // wins.
                ArrayList list = new ArrayList<>(drawable.callbacks);
                int size = list.size();
                for (int i = 0; i < size; i++)
                {
                    ColorStateList colorStateList;
                    if ((colorStateList = ((TintCallback) list.get(i)).checkBox.k) != null)
                    {
                        drawable.setTintList(colorStateList);
                    }
                }
                break;
            }
            case 3:
            {
                CollapseHandler listener = (CollapseHandler) this.target;
                final View view = listener.view;
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                final int start = view.getHeight();
                // Chains a second animation from the view's current height down to 1 over
                // listener.duration; for a 240-high view the values run 240 to 1, and the end
                // listener is given 240 as the start height.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[] {start, 1}).setDuration(listener.duration);
                valueAnimator.addListener(new CollapseEndListener(listener, layoutParams, start));
                valueAnimator.addUpdateListener(new CollapseUpdateListener(listener, layoutParams));
                valueAnimator.start();
                break;
            }
            case 4:
            {
                SlideController listener = (SlideController) this.target;

                // Returns the view to zero vertical translation and reports a zero offset, so the
                // slide ends at rest.
                listener.targetView.setTranslationY(0.0F);
                listener.updateOffset(0.0F);
                break;
            }
            case 5: // SideSheetBehavior
            {
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.target;

                sideSheet.x(5);

                if (sideSheet.p != null && sideSheet.p.get() != null)
                {
                    ((View)sideSheet.p.get()).requestLayout();
                }
                break;
            }
            case 6:
            {
                IndicatorAnimation app = (IndicatorAnimation) this.target;

                // Calls resetState before starting app.animator again, so each end of this
                // animation begins a new run.
                app.resetState();
                app.animator.start();
                break;
            }
            case 7: // HideBottomViewOnScrollBehavior
            {
                ((HideBottomViewOnScrollBehavior) this.target).h = null;
                break;
            }
            // Any mode outside 0 to 7 lands here and, like mode 5, calls J(5) and then requests
            // layout only when U and U.get() are both non-null.
            default: // BottomSheetBehavior
            {
                BottomSheetBehavior sheet = (BottomSheetBehavior) this.target;

                sheet.J(5);
                if (sheet.U != null && sheet.U.get() != null)
                {
                    ((View)sheet.U.get()).requestLayout();
                }
            }
        }
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animator animation)
    {
        // Mode 0 disables the layout and its control for the whole run; mode 2 sets one tint per
        // checkbox from its k list for the states in o, falling back to the list's default color;
        // other modes do nothing.
        switch (mode)
        {
            case 0:
            {
                ControlLayout layout = (ControlLayout) target;

                layout.setEnabled(false);
                layout.control.setEnabled(false);

                break;
            }

            case 2:
            {
                TintedIconDrawable drawable = (TintedIconDrawable) target;
                ArrayList list = new ArrayList<>(drawable.callbacks);
                int size = list.size();

                for (int i = 0; i < size; i++)
                {
                    com.google.android.material.checkbox.b_2 button = ((TintCallback) list.get(i)).checkBox;
                    ColorStateList colorStateList = button.k;
                    if (colorStateList != null)
                    {
                        drawable.setTint(button.k.getColorForState(button.o, button.k.getDefaultColor()));
                    }
                }
                break;
            }
            default:
            {
                super.onAnimationStart(animation);
                break;
            }
        }
    }
}
