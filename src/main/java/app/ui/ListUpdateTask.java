/*
 * Pushes name, detail and type lists into the fragment's view pager, first cancelling any pending
 * retryTask. An existing NumberListAdapter is reused and refreshed. Otherwise a new adapter is
 * built from the HostActivity's fragment manager and lifecycle, and a TabLayoutMediator is
 * attached. Either way the fragment's polling timer is restarted with the list size and the stored
 * delay.
 */
package app.ui;

import android.util.Log;

import adapters.NumberListAdapter;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.HostActivity;
import unnamed.SubscriptionFragment;

import java.util.List;
import java.util.TimerTask;

/**
 * Task that updates the number list data shown in the tab pager.
 */
public final class ListUpdateTask implements Runnable {
    public final SubscriptionFragment fragment;
    public final List names;
    public final List details;
    public final List types;
    public final long delay;

    public ListUpdateTask(SubscriptionFragment fragment, List names, List details,
                          List types, long delay) {
        this.fragment = fragment;
        this.names = names;
        this.details = details;
        this.types = types;
        this.delay = delay;
    }

    @Override
    public void run() {
        SubscriptionFragment f = fragment;
        // Does nothing unless f.A() holds, the activity is absent or not finishing, and both views exist. A skipped
        // run is not retried.
        if (f.A() && (f.m() == null || !f.m().isFinishing()) && f.viewPager != null && f.tabLayout != null) {
            // Any exception from cancel is ignored, and the field is cleared either way so the old
            // task is not kept.
            TimerTask timerTask = f.retryTask;
            if (timerTask != null) {
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                }
                f.retryTask = null;
            }

            // Each list must hold only elements of its array type, or toArray throws
            // ArrayStoreException. An empty list gives a zero-length array, so startPollingTimer
            // receives 0.
            String[] nameArray = (String[]) names.toArray(new String[0]);
            String[] deatilsArray = (String[]) details.toArray(new String[0]);
            Integer[] typesArray = (Integer[]) types.toArray(new Integer[0]);

            if (f.viewPager.getAdapter() instanceof NumberListAdapter) {
                NumberListAdapter nla = (NumberListAdapter) f.viewPager.getAdapter();
                nla.names = nameArray;
                nla.details = deatilsArray;
                nla.types = typesArray;
                nla.refresh();
                f.startPollingTimer(nameArray.length, delay);
            } else {
                HostActivity ctx = f.m();
                NumberListAdapter adapter = new NumberListAdapter(
                        ctx.getSupportFragmentManager(), ctx.getLifecycle());
                adapter.names = nameArray;
                adapter.details = deatilsArray;
                adapter.types = typesArray;
                f.viewPager.setAdapter(adapter);

                try {
                    // The tab configuration lambda sets nothing on the tab. An attach failure is
                    // logged under the Billing tag, and the polling timer still starts.
                    TabLayoutMediator mediator = new TabLayoutMediator(
                            f.tabLayout, f.viewPager,
                            (tab, position) -> { });
                    mediator.attach();
                } catch (Exception e) {
                    Log.w("Billing", "TabLayoutMediator attach failed", e);
                }

                f.startPollingTimer(nameArray.length, delay);
            }
        }
    }
}
