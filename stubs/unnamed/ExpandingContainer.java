/* Stands in for a library expandable container (internal, not served) under the invented name
 * ExpandingContainer: its content view is resized by ExpandAnimationListener. */
package unnamed;

import android.view.View;

public class ExpandingContainer {
    public View contentView;
}
