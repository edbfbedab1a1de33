package app.ui;

import android.view.KeyEvent;
import android.view.View;

import obvovia.brivivan.BaseFragment;

/**
 * When Back is released, the key is consumed even if there is no adapter. With an adapter present,
 * its data-set change is notified and the pager moves to page 2.
 */
public final class BackKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            MainPagerAdapter pagerAdapter = BaseFragment.pagerAdapter;
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                BaseFragment.viewPager.setCurrentItem(2);
            }
            return true;
        }
        return false;
    }
}
