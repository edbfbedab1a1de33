/*
 * Timer task that, when the timer fires, posts a ViewPostAction carrying the stored index and code
 * 3 onto the owner fragment's viewPager. Posting moves that work onto the view's UI thread.
 */
package app.ui;

import android.view.View;

import java.util.TimerTask;

import actions.ViewPostAction;
import unnamed.SubscriptionFragment;

public final class PostViewTask extends TimerTask {
    public final SubscriptionFragment owner;
    public final int index;

    public PostViewTask(SubscriptionFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        View view = owner.viewPager;
        // Returns without posting if the pager is null, since posting needs a view.
        if (view == null) return;
        view.post(new ViewPostAction(this, index, 3));
    }
}
