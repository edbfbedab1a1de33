// Stand-in for RecyclerView's DefaultItemAnimator with the pending lists its callbacks fill.
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class DefaultAnimator extends DefaultItemAnimator {
    /**
     * Unlike DefaultItemAnimator's own private pending lists, nothing here fills these.
     */
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingRemovals = new ArrayList();

    public boolean scheduleMove(ItemHolder holder, int fromX, int fromY, int toX, int toY) {
        return animateMove(holder, fromX, fromY, toX, toY);
    }

    public void resetAnimation(ItemHolder holder) {
        endAnimation(holder);
    }
}
