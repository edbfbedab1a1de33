// Stand-in for appcompat's action-mode fade-out listener (internal).
package unnamed;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class AnimationEndListener extends ViewPropertyAnimatorListenerAdapter {
    public AnimationEndListener(Object owner, byte kind) {
    }
}
