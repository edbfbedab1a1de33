/*
 * Keeps an overlay window aligned with an anchor view while the content scrolls. On each scroll
 * change it reads the anchor's visible on-screen rectangle. If the overlay's content view still
 * has a window token, it sets the layout params' y from that rectangle minus the offset and passes
 * the params to the window manager.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class DialogPositionListener implements ViewTreeObserver.OnScrollChangedListener {
   
   public final WindowManager windowManager;
   public final String position;
   public final FrameLayout anchor;
   public final WindowManager.LayoutParams params;
   public final int offset;
   public final OverlayHost host;

   public DialogPositionListener(FrameLayout anchor, OverlayHost host, String position, WindowManager.LayoutParams params, int offset, WindowManager windowManager) {

      this.anchor = anchor;
      this.host = host;
      this.position = position;
      this.params = params;
      this.offset = offset;
      this.windowManager = windowManager;

   }
   
   @Override
   public void onScrollChanged() {

      Rect anchorRect = new Rect();
      // When no part of the anchor is visible, the overlay keeps its last position.
      if (this.anchor.getGlobalVisibleRect(anchorRect)) {
         OverlayHost host = this.host;
         // A content view with no window token is skipped, so an overlay that is not attached is
         // never updated.
         if (host.getContentView().getWindowToken() != null) {
            // Positions "1" and "2" align to the anchor's bottom edge, all others to its top edge.
            boolean alignToTop = !"1".equals(this.position) && !"2".equals(this.position);
            int offset = this.offset;
            WindowManager.LayoutParams params = this.params;
            if (alignToTop) {
               // Example: an anchor top of 400 with an offset of 50 gives y = 350.
               params.y = anchorRect.top - offset;
            } else {
               params.y = anchorRect.bottom - offset;
            }

            windowManager.updateViewLayout(host.getContentView(), this.params);
         }
      }


   }

}
