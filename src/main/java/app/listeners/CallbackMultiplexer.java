/*
 * Routes ViewPager2 page events to one of several targets, chosen by kind when the object is
 * built; target is cast to the type that kind needs on each event. Kind 1 sends every event, in
 * list order, to a list of callbacks. Kinds 0, 2 and 3 and the default kind react only to some
 * events. The default kind drives an onboarding screen when a page is selected: it sets the static
 * paywall flag, updates the all-set page text, logs analytics, updates buttons and indicator dots,
 * schedules a retry on the last page and logs that the paywall was shown.
 */
package app.listeners;

import com.google.android.gms.internal.ads.zr1;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import androidx.viewpager2.widget.ViewPager2;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.R;

import unnamed.AdUtils;
import unnamed.OnboardingPage;
import unnamed.PremiumAnalytics;
import app.ui.PremiumTabHelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link ViewPager2.OnPageChangeCallback} whose behaviour depends on its kind; kind 1 forwards every event
 * to a list of callbacks.
 */
public final class CallbackMultiplexer extends ViewPager2.OnPageChangeCallback {
    /**
     * Picks the branch each event takes. Any value other than 0 to 3 falls to the onboarding
     * branch in onPageSelected and is ignored by both scroll events.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each branch, so a wrong type only fails when the first event
     * for that kind arrives.
     */
    public final Object target;

    /**
     * Builds a kind-1 instance with an empty list sized for three entries, so events are dropped
     * until callbacks are added to the list.
     */
    public CallbackMultiplexer() {
        this.kind = 1;
        this.target = new ArrayList<ViewPager2.OnPageChangeCallback>(3);
    }

    /**
     * The target type must match kind: 0 zr1, 1 a list of ViewPager2.OnPageChangeCallback, 2 BaseFragment, 3
     * CarruselDeAvisosPreference, any other OnboardingActivity. A mismatch throws
     * ClassCastException.
     */
    public CallbackMultiplexer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only kinds 0 and 1 respond to scroll-state changes. Kind 0 passes false to c, the same
        // value onPageSelected passes.
        switch (kind) {
            case 0:
                ((zr1) target).c(false);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) target;
                try {
                    // The size is read once before the loop, and each callback receives the same
                    // state in insertion order.
                    int length = arrayList.size();
                    for (int i = 0; i < length; i += 1) {
                        Object item = arrayList.get(i);
                        ((ViewPager2.OnPageChangeCallback) item).onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    // A ConcurrentModificationException raised during dispatch is rethrown as
                    // IllegalStateException, with the original exception as its cause.
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
        // Only kind 1 reacts to scroll progress. Every other kind ignores it and sees nothing
        // until the scroll state changes or a page is selected.
        switch (kind) {
            case 1:
                ArrayList arrayList = (ArrayList) target;
                try {
                    int length = arrayList.size();
                    for (int i = 0; i < length; i += 1) {
                        Object item = arrayList.get(i);
                        ((ViewPager2.OnPageChangeCallback) item).onPageScrolled(position, positionOffset, positionOffsetPx);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0:
                ((zr1) target).c(false);
                break;
            case 1:
                ArrayList arrayList = (ArrayList) target;
                try {
                    int length = arrayList.size();
                    for (int i = 0; i < length; i += 1) {
                        ((ViewPager2.OnPageChangeCallback) arrayList.get(i)).onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            case 2:
                // The static tab index is written before onPremiumTabChanged runs, so code that
                // reads BaseFragment.currentTab during that call already sees the new position.
                BaseFragment.currentTab= position;
                ((BaseFragment) target).onPremiumTabChanged(position);

                // PremiumTabHelper runs only for page 4, and only when p() is non-null.
                if (position == 4) {
                    if(((BaseFragment) target).p() != null) {
                        PremiumTabHelper.onPremiumTabSelected(((BaseFragment) target).p());
                    }
                }
                break;
            case 3:
                ((CarruselDeAvisosPreference) target).updateDots(position);
                ((CarruselDeAvisosPreference) target).markIssueShown(position);
                break;
            default:
                // Any kind outside 0 to 3 lands here and must carry an OnboardingActivity. A
                // mismatch fails on this cast before any onboarding state changes.
                OnboardingActivity onboardingActivity = ((OnboardingActivity) target);
                // The static flag is true only while the paywall page is selected.
                OnboardingActivity.isActive = (position == ((OnboardingActivity) target).paywallPage);

                // On the all-set step, make the item's title and description match whether
                // setup is complete, without rebuilding the list.
                if (position == onboardingActivity.allSetPage && !onboardingActivity.isFinishing()
                        && !onboardingActivity.isDestroyed()) {
                    ArrayList items = onboardingActivity.pages;
                    // The size check guards the get below. With allSetPage 5, pages must hold at
                    // least 6 entries; otherwise the text is left unchanged.
                    if (items != null && items.size() > onboardingActivity.allSetPage) {
                        // Setup counts as complete only when getFirstMissingPage returns 0. Any
                        // other value selects the partial title and description.
                        boolean allSet = onboardingActivity.getFirstMissingPage() == 0;
                        OnboardingPage item = onboardingActivity.pages.get(onboardingActivity.allSetPage);
                        int titleRes = allSet ? R.string.onboarding_allset_title
                                : R.string.onboarding_allset_partial_title;
                        int descriptionRes = allSet ? R.string.onboarding_allset_desc
                                : R.string.onboarding_allset_partial_desc;
                        // A replacement is built only when the title or description differs, so
                        // repeat visits with an unchanged status neither replace the entry nor
                        // notify the adapter.
                        if (item.titleRes != titleRes || item.descriptionRes != descriptionRes) {
                            // Every other field is copied from the old entry, so only the two text
                            // resources change.
                            onboardingActivity.pages.set(onboardingActivity.allSetPage,
                                    new OnboardingPage(titleRes, descriptionRes, item.description, item.imageRes, item.backgroundColor,
                                            item.surfaceColor, item.textDarkColor, item.textBodyColor, item.bulletRes,
                                            item.bullets, item.bulletIconRes, item.enabled, item.isPaywall, item.caption));
                            RecyclerView.Adapter adapter = onboardingActivity.pagerAdapter;
                            if (adapter != null) {
                                // Only the all-set position is rebound, with a null payload, and
                                // only when an adapter is attached.
                                adapter.notifyItemRangeChanged(onboardingActivity.allSetPage, 1, null);
                            }
                        }
                    }
                }

                // Firebase Analytics: log ONB_STEP_VIEW on every step change
                if (position != ((OnboardingActivity) target).pendingPage) {
                    ((OnboardingActivity) target).pendingPage = position;
                    // Selecting page 0 saves the spam choices each time the page changes to it.
                    // The first selection of any other page also saves them and logs
                    // ONB_SPAM_CHOICE; after that, spamChoiceLogged stays true, because nothing
                    // here resets it, and later pages skip both steps.
                    if (position == 0) {
                        ((OnboardingActivity) target).saveSpamChoices();
                    } else if (!((OnboardingActivity) target).spamChoiceLogged) {
                        ((OnboardingActivity) target).spamChoiceLogged = true;
                        ((OnboardingActivity) target).saveSpamChoices();
                        android.os.Bundle ob = new android.os.Bundle();
                        boolean block = ((OnboardingActivity) target).blockSpamChoice;
                        // Example: with blockSpamChoice true and hideUnknownOrigin false, the
                        // event carries mode "block" and hidden "off".
                        ob.putString("mode", block ? "block" : "alert");
                        ob.putString("hidden", ((OnboardingActivity) target).hideUnknownOrigin ? "on" : "off");
                        ((OnboardingActivity) target).logEvent(ob, "ONB_SPAM_CHOICE");
                    }
                    // Because of the pendingPage guard, reselecting the same page does not log a
                    // second step view.
                    android.os.Bundle fb = new android.os.Bundle();
                    // step_index is the position as text, so page 3 logs "3" next to whatever name
                    // stepName returns for it.
                    fb.putString("step_name", ((OnboardingActivity) target).stepName(position));
                    fb.putString("step_index", String.valueOf(position));
                    ((OnboardingActivity) target).logEvent(fb, "ONB_STEP_VIEW");
                }

                ((OnboardingActivity) target).updateButtons(position);

                // Only the dot whose index equals position is marked selected. If position is at
                // or past the child count, no dot is selected.
                for (int i = 0; i < ((OnboardingActivity) target).indicatorContainer.getChildCount(); i++) {
                    ((OnboardingActivity) target).indicatorContainer.getChildAt(i).setSelected(i == position);
                }

                // On the last page, for non-premium users only, retryCount is zeroed before
                // scheduleRetry, so the schedule starts from a count of zero. With 7 pages this
                // fires at position 6.
                if (position == ((OnboardingActivity) target).pages.size() - 1 && !AdUtils.isPremium((OnboardingActivity) target)) {
                    ((OnboardingActivity) target).retryCount = 0;
                    ((OnboardingActivity) target).scheduleRetry();
                }

                // This runs on every selection of the step, outside the pendingPage guard.
                if (position == ((OnboardingActivity) target).allSetPage) {
                    ((OnboardingActivity) target).onAllSetStepShown();
                }

                // The paywall-shown events are logged on the last page whether or not the user is
                // premium, unlike the retry step above.
                if (position == ((OnboardingActivity) target).pages.size() - 1) {
                    // Exceptions from this analytics call are swallowed so that PremiumAnalytics
                    // still runs.
                    try { com.google.firebase.analytics.FirebaseAnalytics.getInstance((OnboardingActivity) target).logEvent("ONBOARDING_PAYWALL_SHOWN", null); } catch (Exception e) {}
                    PremiumAnalytics.logPaywallShown((OnboardingActivity) target, "onboarding", false);
                }
                break;
        }
    }
}
