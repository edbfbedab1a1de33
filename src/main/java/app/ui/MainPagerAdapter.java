package app.ui;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ContainerUtils;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.DisplayList;
import obvovia.brivivan.Home;
import obvovia.brivivan.Log;

/**
 * Five pages in a fixed order: home, lookup, list, subscription, log.
 */
public final class MainPagerAdapter extends ContainerUtils {
    public final SparseArray fragments;

    public MainPagerAdapter(BaseFragment fragment) {
        super(fragment.p(), fragment.o0);
        this.fragments = new SparseArray();
    }

    @Override
    public final void h(RecyclerView view) {
        super.h(view);
        // Page references are dropped together with the parent's h call.
        fragments.clear();
    }

    @Override
    public final androidx.fragment.app.b_2 createPage(int position) {
        androidx.fragment.app.b_2 fragment;
        switch (position) {
            case 0:
                fragment = new Home();
                break;
            case 1:
                fragment = new LookupFragment();
                break;
            case 2:
                fragment = new DisplayList();
                break;
            case 3:
                fragment = new SubscriptionFragment();
                break;
            case 4:
                fragment = new Log();
                break;
            default:
                // Positions outside 0..4 throw.
                throw new IllegalArgumentException(android.support.v4.media.session.a_2.i(position, "Invalid position "));
        }
        // Each created page is kept by position, replacing any earlier page there.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final int a() {
        return 5;
    }

    @Override
    public final long b(int position) {
        // The id equals the position, so only ids 0..4 are valid, matching the count of 5.
        return (long) position;
    }

    @Override
    public final boolean isValidItemId(long itemId) {
        return itemId >= 0L && itemId < 5;
    }
}
