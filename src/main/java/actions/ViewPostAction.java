package actions;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.PostViewTask;

/** Posted by PostViewTask on the UI thread: moves the slogan carousel to the next of its pageCount pages. */
public final class ViewPostAction implements Runnable {
    public final PostViewTask task;
    public final int pageCount;

    public ViewPostAction(PostViewTask task, int pageCount, int kind) {
        this.task = task;
        this.pageCount = pageCount;
    }

    @Override
    public final void run() {
        ViewPager2 pager = task.owner.viewPager;
        if (pager == null || pageCount <= 0) return;
        pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount, true);
    }
}
