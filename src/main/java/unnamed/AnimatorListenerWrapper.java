/*
 * An animator listener whose kind byte decides how target and extra are interpreted. Kind 0 eases
 * a ViewGroup back to no offset and full alpha when the animation ends. Kind 1 keeps an
 * AnimatorHolder's running set and an AnimatorCollection up to date. Kind 2 forwards start, end
 * and cancel to a ViewAnimationCallback along with a view. Any other kind completes a
 * ViewAnimatorState and dispatches the end to its view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

public final class AnimatorListenerWrapper extends AnimatorListenerAdapter {
    public final byte kind;
    public final Object target;
    public final Object extra;

    public AnimatorListenerWrapper(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * This form always uses kind 1: the holder goes in extra and the collection in target,
     * matching the casts in onAnimationStart and onAnimationEnd.
     */
    public AnimatorListenerWrapper(AnimatorHolder animatorHolder, AnimatorCollection animatorCollection) {
        this.kind = 1;
        this.extra = animatorHolder;
        this.target = animatorCollection;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Object extra = this.extra;
        switch (kind) {
            case 2:
                ((ViewAnimationCallback)target).onAnimationCancel((View)extra);
                return;
            default:
                // Kinds other than 2 take no action of their own on cancel.
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                super.onAnimationEnd(animator);
                ((ViewGroup)target).animate().translationX(0.0f).translationY(0.0f).alpha(1.0f).setDuration(((Application)extra).getResources().getInteger(android.R.integer.config_longAnimTime)).setListener(null);
                return;
            case 1:
                ((AnimatorCollection)target).remove(animator);
                ((AnimatorHolder)extra).runningAnimators.remove(animator);
                return;
            case 2:
                ((ViewAnimationCallback)target).onAnimationEnd((View)extra);
                return;
            default:
                ((ViewAnimatorState)target).impl.setFraction(1.0f);
                ViewUtils2.dispatchOnEnd((View)extra);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        byte kind = this.kind;
        Object extra = this.extra;
        switch (kind) {
            case 1:
                ((AnimatorHolder)extra).runningAnimators.add(animator);
                return;
            case 2:
                ((ViewAnimationCallback)target).onAnimationStart((View)extra);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

}
