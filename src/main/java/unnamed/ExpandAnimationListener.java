/*
 * Applies a running height animation. On each frame it writes the animated integer into the shared
 * LayoutParams and reassigns them to the owner's contentView.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandingContainer owner;

    public final ViewGroup.LayoutParams layoutParams;

    public ExpandAnimationListener(ExpandingContainer owner, ViewGroup.LayoutParams layoutParams) {
        super();
        this.owner = owner;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int height = (Integer)animator.getAnimatedValue();
        this.layoutParams.height = height;
        // The same LayoutParams object is reused on every frame, so passing it back is what
        // applies the new height.
        this.owner.contentView.setLayoutParams(this.layoutParams);
    }
}
