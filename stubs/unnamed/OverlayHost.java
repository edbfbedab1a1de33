/* Stands in for the host of an ad overlay window (library internal, not served) under the invented
 * name OverlayHost: it hands out the overlay's content view. */
package unnamed;

import android.view.View;

public interface OverlayHost {
    View getContentView();
}
