/* Stands in for androidx.recyclerview's LinearSmoothScroller under the invented name
 * app.recycler.LinearItemScroller: the real class. */
package app.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearItemScroller extends LinearSmoothScroller {
    public LinearItemScroller(Context context) {
        super(context);
    }
}
