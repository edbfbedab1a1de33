package app.ui;

import android.view.View;

import java.util.TimerTask;

import actions.ViewPostAction;

public final class PostViewTask extends TimerTask {
    public final MainFragment owner;
    public final int index;

    public PostViewTask(MainFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        View view = owner.viewPager;
        // Runs on the Timer thread, so view work is posted to the UI thread. It is skipped once
        // viewPager is gone.
        if (view == null) return;
        view.post(new ViewPostAction(this, index, 3));
    }
}
