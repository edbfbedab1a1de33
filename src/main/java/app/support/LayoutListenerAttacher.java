/*
 * Registers two ad layout listeners once per instance. The global layout listener goes onto the
 * activity decor view's ViewTreeObserver. Both listeners are then wrapped in a cw, which is
 * attached to the tree of the view it holds, but only while that tree is alive.
 */
package app.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.cw;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.uy;

import java.lang.ref.WeakReference;

import app.services.AdsServices;

public final class LayoutListenerAttacher {
    public Activity activity;
    /**
     * Guards attachListeners so repeated calls register nothing twice.
     */
    public boolean attached = false;
    public boolean resumed;
    public boolean visible;
    public final uy globalLayoutListener;
    public final uy layoutListener;

    public LayoutListenerAttacher(Activity activity, uy layoutListener, uy globalLayoutListener) {
        this.activity = activity;
        this.layoutListener = layoutListener;
        this.globalLayoutListener = globalLayoutListener;
    }

    public final void attachListeners() {
        if (!this.attached) {
            Activity activity = this.activity;
            uy listener = this.globalLayoutListener;
            if (activity != null) {
                ViewTreeObserver tree = null;
                Window window = activity.getWindow();
                if (window != null) {
                    View view = window.getDecorView();
                    if (view != null) {
                        tree = view.getViewTreeObserver();
                    }
                }
                // A missing activity, window, decor view or observer skips the first registration
                // without error.
                if (tree != null) {
                    tree.addOnGlobalLayoutListener(listener);
                }
            }

            el layoutTracker = AdsServices.instance.layoutTracker;
            cw viewListener = new cw(this.layoutListener, listener);
            ViewTreeObserver observer = null;
            // cw holds its view in a WeakReference in field a; if the view has been collected, or
            // its observer is no longer alive, U1 is not called.
            View view = (View) ((WeakReference) viewListener.a).get();
            if (view != null) {
                ViewTreeObserver viewTree = view.getViewTreeObserver();
                if (viewTree != null && viewTree.isAlive()) {
                    observer = viewTree;
                }
            }
            if (observer != null) {
                viewListener.U1(observer);
            }
            // Set even when neither registration happened, so a later call does not retry.
            this.attached = true;
        }
    }
}
