/*
 * One attach-state listener class serves four targets, chosen by kind, and target must be of the
 * matching type. Kind 0 cleans up an AnchoredPopup's layout listener on detach. Kind 1 adds and
 * removes an AccessibleView's touch-exploration listener as the view attaches and detaches. Kind 2
 * requests insets once the View attaches. Any other kind cleans up a StandardPopup like kind 0.
 * Kinds 0, 2 and the default remove themselves after acting, so they fire only once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final byte kind;
    public final Object target;

    public ViewAttachListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The target is cast inside each branch, so a kind paired with the wrong target type fails
        // only when the event arrives.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                AccessibleView accessibleView = (AccessibleView) this.target;
                AccessibilityManager accessibilityManager = accessibleView.accessibilityManager;
                TouchCallback touchCallback = accessibleView.touchListener;
                // Nothing is registered unless both a touch callback and an accessibility manager
                // are present.
                if (touchCallback != null && accessibilityManager != null) {
                    WeakHashMap viewMap = ViewCompatState.viewMap;
                    // Registers only while the view is really attached, so a callback that arrives
                    // late does not leave a listener behind.
                    if (accessibleView.isAttachedToWindow()) {
                        accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationAdapter(touchCallback));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                View targetView = (View) this.target;
                // Unregisters before requesting insets, so the request happens only on the first
                // attach.
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap viewMap2 = ViewCompatState.viewMap;
                targetView.requestApplyInsets();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                AnchoredPopup anchoredPopup = (AnchoredPopup) this.target;
                ViewTreeObserver treeObserver = anchoredPopup.treeObserver;
                if (treeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws if used, so the view's
                    // current observer is fetched and stored first.
                    if (!treeObserver.isAlive()) {
                        anchoredPopup.treeObserver = view.getViewTreeObserver();
                    }
                    anchoredPopup.treeObserver.removeGlobalOnLayoutListener(anchoredPopup.layoutListener);
                }
                // Removes itself once cleanup is done, so this listener acts only on the first
                // detach.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                AccessibleView accessibleView = (AccessibleView) this.target;
                TouchCallback touchCallback = accessibleView.touchListener;
                // Without a callback or a manager there is nothing to unregister, mirroring the
                // checks made on attach.
                if (touchCallback != null) {
                    AccessibilityManager accessibilityManager = accessibleView.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationAdapter(touchCallback));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Kind 2 does all its work on attach and ignores detach.
                return;
            default:
                StandardPopup standardPopup = (StandardPopup) this.target;
                ViewTreeObserver popupObserver = standardPopup.treeObserver;
                if (popupObserver != null) {
                    if (!popupObserver.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    // Same handling of a dead observer as kind 0, applied to the StandardPopup's
                    // observer and layout listener.
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    private final void onDetachStub(View view) {
    }

    private final void onAttachStub(View view) {
    }

    private final void onLayoutStub(View view) {
    }
}
