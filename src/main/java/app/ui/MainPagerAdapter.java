/*
 * Supplies the five fixed pages of a ViewPager2 inside BaseFragment and keeps a
 * position-to-fragment cache so that refresh can reach live pages. Positions double as stable item
 * ids. FragmentStateAdapter tags each page fragment "f" plus that id, so page() falls back to a
 * tag lookup when the cache has no entry, such as after the cache is cleared on detach.
 */
package app.ui;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.Log;
import unnamed.LookupFragment;
import unnamed.NumberListFragment;
import unnamed.SettingsFragment;
import unnamed.SubscriptionFragment;

/**
 * Five pages in a fixed order: settings, lookup, list, subscription, log.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Keyed by position; filled only in createFragment and emptied in onDetachedFromRecyclerView.
     */
    public final SparseArray fragments;
    private final FragmentManager fragmentManager;

    public MainPagerAdapter(BaseFragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.fragments = new SparseArray();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    private Object page(int position) {
        Object page = fragments.get(position);
        // Example: position 2 with no cached entry looks up the tag "f2".
        return page != null ? page : fragmentManager.findFragmentByTag("f" + getItemId(position));
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
        fragments.clear();
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new SettingsFragment();
                break;
            case 1:
                fragment = new LookupFragment();
                break;
            case 2:
                fragment = new NumberListFragment();
                break;
            case 3:
                fragment = new SubscriptionFragment();
                break;
            case 4:
                fragment = new Log();
                break;
            default:
                // Any position outside 0 to 4 throws.
                throw new IllegalArgumentException(android.support.v4.media.session.a_2.i(position, "Invalid position "));
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 5;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Must agree with getItemId and getItemCount: only ids 0 to 4 exist.
        return itemId >= 0L && itemId < 5;
    }

    /**
     * Reloads the pages that show stored data after a change made outside them: the block and
     * allow lists (page 2) and the call history (page 4).
     */
    public final void refresh() {
        Object list = page(2);
        // The list page reloads only when its A() returns true, and the log page only once it has
        // a root view.
        if (list instanceof NumberListFragment && ((NumberListFragment) list).A()) {
            ((NumberListFragment) list).refreshLists();
        }
        Object log = page(4);
        if (log instanceof Log && ((Log) log).rootView != null) {
            ((Log) log).refreshLogList();
        }
    }
}
