/*
 * Drives a subscription screen that shows either a premium-status panel or three purchasable plans
 * built from JSON offer data stored in preferences. Broadcasts for product readiness and premium
 * changes arrive through handleBroadcast, which reloads plans through loadSubscriptionData, shows
 * the error state, or rebuilds the layout through refreshPremiumLayout. loadSubscriptionData fills
 * the shared per-plan arrays (priceTable, planTokens, trialFlags, trialDays, trialShortLabels).
 * setTrialButton, setOptionText, updateCtaText and performAutoClick then read those arrays by plan
 * index 0, 1 or 2. When a pending onboarding trial is stored, performAutoClick waits for tokens
 * and billing readiness and then clicks the continue button once, or gives up after 30 seconds.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.f_2;
import com.google.android.gms.internal.ads.hf_2;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import broadcast.LocalBroadcasts;
import config.FeatureFlags;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import preferences.AppPreferences;
import tasks.IndexedTask;

/**
 * Plan index 0 maps to stored keys containing _P1M, 1 to _P3M and 2 to _P1Y, and every per-plan
 * array below is indexed the same way.
 */
public class SubscriptionFragment extends androidx.fragment.app.b_2 {
    private static final String PREF_NAME = "SubscriptionSettings";
    private static final String TAG = "Subscription";
    /**
     * Static, so all instances share it. It is assigned in K only when m() is non-null, and the
     * premium branch of updateLayout reads it without a null check, so K must have run first.
     */
    public static SharedPreferences prefs;
    public Button continueButton;
    public BillingManager billingManager;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public RadioGroup optionsGroup;
    public View trialButtonsLayout;
    public View subscriptionLayout;
    public View billingErrorLayout;
    public ImageView recommendedMedal;
    public Button trialButton1;
    public Button trialButton2;
    public Button trialButton3;
    public View loadingOverlay;
    public Timer timer;
    public PostViewTask trialTimerTask;
    public TextView trialInfoText;
    /**
     * Set per plan by the trial pass of loadSubscriptionData and reset to all false there and in
     * showBillingError; hasFreeTrial reads the entry for selectedOption.
     */
    public boolean[] trialFlags = new boolean[]{false, false, false};
    /**
     * Purchase tokens per plan. A trial offer's token replaces the base token because the trial
     * pass runs second. loadSubscriptionData treats all three being null as a billing error unless
     * the f_2.j check passes.
     */
    public String[] planTokens = new String[]{null, null, null};
    /**
     * Day counts kept as strings; loadSubscriptionData resets them to "0" and then sets the
     * offer's trialDays, using 7 when that field is absent.
     */
    public String[] trialDays = new String[]{"7", "30", "30"};
    /**
     * Compact trial labels that setOptionText swaps in when the row-4 label does not fit the
     * button width; an empty entry means no swap.
     */
    public String[] trialShortLabels = new String[]{"", "", ""};
    /**
     * One flag per option button, so setOptionText reposts its width measurement at most once per
     * load; loadSubscriptionData clears all three.
     */
    public final boolean[] retryFlags = new boolean[]{false, false, false};
    /**
     * Rows: 0 period count, 1 period unit, 2 price in units, 3 currency symbol, 4 per-month price
     * or trial label, 5 formatted price; columns are plans 0 to 2. loadSubscriptionData replaces
     * the whole table with its own defaults before reading stored offers.
     */
    public String[][] priceTable = new String[][]{
            new String[]{"1", "12", "3"},
            new String[]{"MONTH", "MONTHS", "MONTHS"},
            new String[]{"N/A", "N/A", "N/A"},
            new String[]{"€", "€", "€"},
            new String[]{"", "", ""},
            new String[]{"", "", ""}
    };
    /**
     * Starts at 2, but loadSubscriptionData sets it to 1 whenever the second option button exists.
     */
    public int selectedOption = 2; // 0 → one-month, 1 → three-month, 2 → yearly subscription
    /**
     * Parallel lists with one entry per slogan page, passed to SloganRotator; showBillingError
     * refills them with a single entry.
     */
    public final ArrayList titles = new ArrayList<>();
    public final ArrayList descriptions = new ArrayList<>();
    public final ArrayList icons = new ArrayList<>();
    /**
     * Cleared by refreshPremiumLayout so updateLayout falls back to the loading state; U uses it
     * to choose between reloading plan data and waiting.
     */
    public boolean plansLoaded = false;
    public final RadioButton[] optionButtons = new RadioButton[3];
    public boolean pendingRefresh = false;
    public boolean sloganShown = false;
    /**
     * Takes priority over plansLoaded in updateLayout; set by showBillingError, cleared by
     * refreshPremiumLayout and loadSubscriptionData.
     */
    public boolean billingError = false;
    /**
     * One-shot guard for performAutoClick. Nothing in this class resets it, so at most one
     * auto-click attempt completes per instance.
     */
    public boolean autoClickDone = false;
    /**
     * Set in Y only when the overlay is shown for a pending trial. If it stays 0, the elapsed time
     * in performAutoClick equals the whole epoch time, so the 30-second timeout branch is taken at
     * once.
     */
    public long trialStartTime = 0L;
    /**
     * Registered in W for the two broadcast actions and unregistered in X.
     */
    public final hf_2 premiumReceiver = new hf_2(11, this);

    public SubscriptionFragment() {
        Log.v("Billing", "Subscription constructor");
    }

    /**
     * Dispatches on the intent action and ignores null intents or actions. A premium change reads
     * the "premium" extra, falling back to the f_2.j result for the context, and rebuilds the
     * layout on the main thread. Products-ready with error=true posts SubscriptionRunnable code 2
     * to the main thread; otherwise loadSubscriptionData runs directly on whichever thread
     * delivered the broadcast.
     */
    public static void handleBroadcast(SubscriptionFragment fragment, Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED":
                        boolean isPremium = intent.getBooleanExtra("premium", f_2.j(context));
                        runOnMainThread(() -> fragment.refreshPremiumLayout(isPremium));
                        break;
                    case "obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY":
                        if (intent.getBooleanExtra("error", false)) {
                            runOnMainThread(new SubscriptionRunnable(fragment, 2));
                        } else {
                            fragment.loadSubscriptionData();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Truncates rather than rounds to two decimals. Example: 29.99 / 12 = 2.4991..., whole = 2,
     * fraction = (int) 49.91 / 100 = 0.49, formatted as "0.49", and dropping the leading "0"
     * leaves ".49", giving "2.49". The separator follows the default locale, because String.format
     * uses it.
     */
    public static String formatPrice(double price) {
        long whole = (long) price;
        double fraction = (int) ((price - whole) * 100.0) / 100.0;
        return whole + String.format("%.2f", fraction).substring(1);
    }

    /**
     * Runs r synchronously when already on the main looper and posts it otherwise, so callers
     * cannot assume it has run when this returns.
     */
    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Does nothing unless C() holds and the root view f0_3 exists. Clearing plansLoaded and
     * billingError and cancelling the slogan task before updateLayout means a non-premium user
     * sees the loading state; billing is then restarted to fetch the plans again.
     */
    public final void refreshPremiumLayout(boolean isPremium) {
        if (C() && f0_3 != null) {
            Log.v("Billing", "refreshPremiumLayout: premium=" + isPremium);
            if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
            plansLoaded = false;
            billingError = false;
            if (trialTimerTask != null) {
                try {
                    trialTimerTask.cancel();
                } catch (Exception ignored) {
                }
                trialTimerTask = null;
            }
            updateLayout();
            if (!isPremium) {
                pendingRefresh = false;
                runBillingProcess();
            }
        }
    }

    /**
     * The order of checks decides the state: premium panel first, then error, then loaded plans,
     * then loading. A missing root view returns early.
     */
    public final void updateLayout() {
        Log.v("Billing", "setLayout");
        View v = this.f0_3;
        if (v == null) return;

        FrameLayout normalLayout = v.findViewById(R.id.normalFrameLayout);
        FrameLayout premiumLayout = v.findViewById(R.id.premiumFrameLayout);

        if (f_2.j(c0())) {
            // Premium active – show premium layout
            normalLayout.setVisibility(View.GONE);
            premiumLayout.setVisibility(View.VISIBLE);

            // The default string also feeds the date parse below; when it is not a yyyy-MM-dd
            // date, parse throws and the catch hides the trial line.
            String str = prefs.getString("member_since_date", x(R.string.NoDateAvailable));
            TextView premiumSinceText2 = v.findViewById(R.id.PremiumSinceText2);
            if (premiumSinceText2 != null) premiumSinceText2.setText(str);

            TextView trialInfo = v.findViewById(R.id.TrialPeriodInfoText);
            if (trialInfo != null) {
                try {
                    // A stored value of -1 (the default) or 0 means no timestamp, so the stored
                    // date string is parsed instead.
                    long activationTime = prefs.getLong("member_since_time_ms", -1);
                    Date activationDate = null;

                    if (activationTime > 0) {
                        activationDate = new Date(activationTime);
                    } else {
                        // Fallback: parse from the stored date string
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        activationDate = dateFormat.parse(str);
                    }

                    if (activationDate != null) {
                        long diff = new Date().getTime() - activationDate.getTime();
                        long daysUsed = TimeUnit.MILLISECONDS.toDays(diff);
                        boolean isTrial = prefs.getBoolean("subscription_has_trial", false);
                        int totalTrialDays = prefs.getInt("stored_trial_days", 0);

                        // Example: activation 3 days ago with stored_trial_days 7 gives daysUsed 3
                        // and daysLeft 4. A future activation date makes daysUsed negative and
                        // hides the line, and daysUsed reaching 7 hides it too.
                        if (isTrial && totalTrialDays > 0 && daysUsed >= 0 && daysUsed < totalTrialDays) {
                            long daysLeft = totalTrialDays - daysUsed;
                            trialInfo.setText(x(R.string.FreeTrial) + ": " + daysLeft + " days remaining");
                            trialInfo.setVisibility(View.VISIBLE);
                        } else {
                            trialInfo.setVisibility(View.GONE);
                        }
                    } else {
                        trialInfo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    trialInfo.setVisibility(View.GONE);
                }
            }
        } else {
            // Premium not active
            normalLayout.setVisibility(View.VISIBLE);
            premiumLayout.setVisibility(View.GONE);

            if (billingError) {
                if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.VISIBLE);
                if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.GONE);
            } else if (plansLoaded) {
                if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.VISIBLE);
                if (optionsGroup != null) optionsGroup.setVisibility(View.VISIBLE);
                if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.GONE);
            } else {
                // Loading state
                if (trialButton1 != null) {
                    // Trial buttons receive the loading text but stay hidden until setTrialButton
                    // shows them.
                    trialButton1.setText(x(R.string.loading));
                    trialButton1.setVisibility(View.GONE);
                }
                if (trialButton2 != null) {
                    trialButton2.setText(x(R.string.loading));
                    trialButton2.setVisibility(View.GONE);
                }
                if (trialButton3 != null) {
                    trialButton3.setText(x(R.string.loading));
                    trialButton3.setVisibility(View.GONE);
                }
                // INVISIBLE, unlike GONE, keeps the options group and subscription layout
                // occupying their space while plans load.
                if (optionsGroup != null) optionsGroup.setVisibility(View.INVISIBLE);
                if (recommendedMedal != null) recommendedMedal.setVisibility(View.GONE);
                if (trialButtonsLayout != null) trialButtonsLayout.setVisibility(View.GONE);
                if (trialInfoText != null) trialInfoText.setVisibility(View.GONE);
                if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.GONE);
                if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Error state: shown when no billing data is available.
    public final void showBillingError() {
        // The flag keeps later updateLayout calls on the error layout. Resetting trialFlags makes
        // hasFreeTrial return false, so updateCtaText cannot offer a trial.
        billingError = true;
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
        // When there is a billing error, we should show the normal layout (non-premium)
        View v = this.f0_3;
        if (v != null) {
            FrameLayout normalLayout = v.findViewById(R.id.normalFrameLayout);
            if (normalLayout != null) normalLayout.setVisibility(View.VISIBLE);
        }

        trialFlags = new boolean[]{false, false, false};
        for (RadioButton rb : optionButtons) {
            if (rb != null) rb.setVisibility(View.GONE);
        }
        if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.GONE);
        if (trialButtonsLayout != null) trialButtonsLayout.setVisibility(View.GONE);
        if (trialInfoText != null) trialInfoText.setVisibility(View.GONE);
        if (recommendedMedal != null) recommendedMedal.setVisibility(View.GONE);
        if (billingErrorLayout != null) {
            billingErrorLayout.setVisibility(View.VISIBLE);
            TextView title = billingErrorLayout.findViewById(R.id.billingErrorTitle);
            TextView message = billingErrorLayout.findViewById(R.id.billingErrorMessage);
            if (title != null) title.setText(R.string.Billing_issue_title);
            if (message != null)
                message.setText(R.string.Billing_issue_desc);
        }
        if (continueButton != null) {
            continueButton.setText(R.string.try_later);
            continueButton.setVisibility(View.VISIBLE);
            // Ensure it has space even though trialTextView is gone
            if (continueButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) continueButton.getLayoutParams();
                // addRule with the same verb replaces the earlier anchor; loadSubscriptionData
                // anchors the button below trialTextView again, so the rule follows whichever
                // state was shown last.
                params.addRule(RelativeLayout.BELOW, R.id.billingErrorLayout);
                continueButton.setLayoutParams(params);
            }
        }
        // Add slogan explaining the billing error
        if (!sloganShown && C()) {
            // The lists are cleared first so the rotator gets exactly one page, built from the
            // billing-issue strings.
            titles.clear();
            descriptions.clear();
            icons.clear();
            titles.add(x(R.string.Billing_issue_title));
            descriptions.add(x(R.string.Billing_issue_desc));
            icons.add(R.drawable.ic_security);
            FeatureFlags rc = MainActivity.remoteConfig;
            // A missing remote config or a non-positive value falls back to 3500 ms between
            // slogans.
            long sloganInterval = rc != null ? rc.getLong("PREMIUM_DELAY_SLOGANS") : 0L;
            if (sloganInterval <= 0) sloganInterval = 3500L;
            SloganRotator r = new SloganRotator(this, titles, descriptions, icons, sloganInterval);
            // Posting through viewPager defers the rotator to the pager's message queue; without a
            // pager it goes through runOnMainThread.
            if (viewPager != null) viewPager.post(r);
            else runOnMainThread(r);
        }
    }

    // Dynamically updates the CTA text on the "Continue and subscribe" button.
    // Shows "Start free trial" when a trial is available for the selected plan,
    // or "Continue and subscribe" otherwise.
    public final void updateCtaText() {
        // Returns quietly before the view is inflated; the label depends only on trialFlags for
        // selectedOption.
        if (continueButton == null) return;
        Log.v("Billing", "CTA optionSelected=" + selectedOption + " hasFreeTrial=" + hasFreeTrial());
        continueButton.setText(hasFreeTrial() ? R.string.start_free_trial : R.string.continue_and_subscribe);
    }

    /**
     * Stores the preferences for PREF_NAME in the static prefs field when m() is non-null and
     * obtains the BillingManager instance that runBillingProcess uses.
     */
    @Override
    public final void K(Bundle bundle) {
        super.K(bundle);
        Log.v("Billing", "onCreate");
        if (m() != null) prefs = m().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        BaseBundle args = this.f;
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }
        if (this.v instanceof BaseFragment) {
            WeakReference reference = BaseFragment.instance;
        }
        billingManager = BillingManager.getInstance(m());
    }

    /**
     * Inflates the layout and caches the views the other methods use; the cancel link gets
     * ActionClickListener2 code 0. setTrialButton and loadSubscriptionData dereference
     * trialInfoText, continueButton and optionsGroup without null checks, so those views must
     * exist in the layout.
     */
    @Override
    public final View M(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        trialInfoText = view.findViewById(R.id.trialTextView);
        trialButton1 = view.findViewById(R.id.freeTrialButton1);
        trialButton2 = view.findViewById(R.id.freeTrialButton2);
        trialButton3 = view.findViewById(R.id.freeTrialButton3);
        continueButton = view.findViewById(R.id.continueAndSubscribeButton);
        trialButtonsLayout = view.findViewById(R.id.trialButtonsLayout);
        subscriptionLayout = view.findViewById(R.id.subscriptionLayout);
        billingErrorLayout = view.findViewById(R.id.billingErrorLayout);
        recommendedMedal = view.findViewById(R.id.recommendedMedal);
        optionButtons[0] = view.findViewById(R.id.option1);
        optionButtons[1] = view.findViewById(R.id.option2);
        optionButtons[2] = view.findViewById(R.id.option3);
        optionsGroup = view.findViewById(R.id.subscriptionOptions);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tab_layout);
        loadingOverlay = view.findViewById(R.id.loadingOverlay);
        TextView cancelBtn = view.findViewById(R.id.CancelSubscriptionLink);
        cancelBtn.setOnClickListener(new ActionClickListener2(this, 0));
        return view;
    }

    /**
     * Cancels and nulls both the slogan task and the Timer. A cancelled java.util.Timer rejects
     * new tasks, so nulling it makes startAutoScroll create a fresh one. Errors during
     * cancellation are swallowed.
     */
    @Override
    public final void N() {
        try {
            if (trialTimerTask != null) {
                try {
                    trialTimerTask.cancel();
                } catch (Exception ignored) {
                }
                trialTimerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
        }
        Y = true;
    }

    /**
     * Cancels only the slogan task and keeps the Timer. Resetting sloganShown lets
     * showBillingError start the slogans again.
     */
    @Override
    public final void O() {
        if (trialTimerTask != null) {
            try {
                trialTimerTask.cancel();
            } catch (Exception ignored) {
            }
            trialTimerTask = null;
        }
        pendingRefresh = false;
        sloganShown = false;
        Y = true;
    }

    /**
     * With plans already loaded it re-reads them from preferences. Otherwise it refreshes the
     * layout; if an onboarding trial is pending, it also sets BillingManager.purchaseLaunched,
     * starts billing and calls performAutoClick.
     */
    @Override
    public final void U() {
        Y = true;
        Log.v("Billing", "onResume");
        if (plansLoaded) this.loadSubscriptionData();
        else {
            updateLayout();
            if (isPendingTrial()) {
                BillingManager.purchaseLaunched = true;
                runBillingProcess();
                performAutoClick();
            }
        }
    }

    /**
     * Registers premiumReceiver on the application context for the two actions handleBroadcast
     * handles. A registration failure is ignored, and the screen then gets no broadcast updates.
     */
    @Override
    public final void W() {
        Y = true;
        Log.v("Billing", "Subscription onStart");
        try {
            Context ctx = c0().getApplicationContext();
            IntentFilter filter = new IntentFilter("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
            filter.addAction("obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED");
            LocalBroadcasts.getInstance(ctx).register(premiumReceiver, filter);
        } catch (Exception ignored) {
        }
    }

    /**
     * Unregisters the receiver registered in W, so broadcasts are handled only between these two
     * calls.
     */
    @Override
    public final void X() {
        Y = true;
        Log.v("Billing", "Subscription onStop");
        try {
            LocalBroadcasts.getInstance(c0().getApplicationContext()).unregister(premiumReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the overlay and stamps trialStartTime for a pending trial, installs a LatchCallback on
     * MainActivity, and builds the layout. It wires the links and the continue button with
     * ActionClickListener2 codes 1 to 3, and loads plans at once when offer keys are already
     * stored.
     */
    @Override
    public final void Y(View view, Bundle savedInstanceState) {
        Log.v("Billing", "onViewCreated");
        // Early overlay if we're coming from a trial onboarding
        if (isPendingTrial() && !f_2.j(c0())) {
            if (loadingOverlay != null) loadingOverlay.setVisibility(View.VISIBLE);
            trialStartTime = System.currentTimeMillis();
        }

        if (m() instanceof MainActivity) {
            MainActivity ma = (MainActivity) m();
            LatchCallback callback = new LatchCallback(this);
            // The listener is set and both flags are read in one block synchronized on the
            // activity. If configuration already completed, RemoteConfigTask code 0 runs on the
            // main thread with the new listener; if it already failed, the listener's
            // showBillingError is called directly.
            synchronized (ma) {
                ma.remoteConfigListener = callback;
                LatchCallback listener;
                if (ma.remoteConfigCompleted && (listener = ma.remoteConfigListener) != null) {
                    Log.v("Billing", "onRemoteConfigCompleted");
                    runOnMainThread(new RemoteConfigTask(0, listener));
                } else if (ma.remoteConfigFailed) {
                    LatchCallback failedListener = ma.remoteConfigListener;
                    if (failedListener != null) failedListener.showBillingError();
                }
            }
        }
        updateLayout();
        View termsLink = view.findViewById(R.id.subscriptionTermsLink);
        View privacyLink = view.findViewById(R.id.subscriptionPrivacyLink);
        if (termsLink != null) termsLink.setOnClickListener(new ActionClickListener2(this, 1));
        if (privacyLink != null)
            privacyLink.setOnClickListener(new ActionClickListener2(this, 2));
        continueButton.setOnClickListener(new ActionClickListener2(this, 3));
        try {
            SharedPreferences subInfo = c0().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Either stored key means offer data is already present, so plans are shown without
            // waiting for the products-ready broadcast; any failure here leaves the loading state.
            if (subInfo.contains("monthly-premium2_P1M") || subInfo.contains("yearly-premium_P1Y"))
                loadSubscriptionData();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only acts when C() holds. Removing the flag from the app preferences and clearing the
     * MainActivity copy make isPendingTrial return false, so U and performAutoClick stop treating
     * the screen as an onboarding trial.
     */
    public final void clearPendingTrial() {
        if (C()) {
            Context ctx = c0();
            SharedPreferences p = ctx.getSharedPreferences(AppPreferences.getPreferencesName(ctx), Context.MODE_PRIVATE);
            p.edit().remove("pending_trial_onboarding").apply();
            if (m() instanceof MainActivity)
                ((MainActivity) m()).pendingTrialOnboarding = false;
        }
    }

    /**
     * Returns null when q() is null or the lookup yields no lines. days is trimmed and parsed, and
     * null or non-numeric input becomes 0. Otherwise the String[] in field b of the e0_2.d result
     * is joined with newlines and BillingManager.trialChecked is set.
     */
    public final String resolveTrialText(String trialTextKey, String days) {
        if (q() == null) return null;
        int dd = 0;
        if (days != null) {
            try {
                dd = Integer.parseInt(days.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        String[] sloganList = (String[]) androidx.work.e0_2.d(dd, q(), trialTextKey).b;
        if (sloganList.length > 0) {
            BillingManager.trialChecked = true;
            return TextUtils.join("\n", sloganList);
        }
        return null;
    }

    /**
     * The static MainActivity.adsEnabled flag picks the call: true queries products with
     * BillingCallback2 code 0, and false starts a connection with code 1.
     */
    public final void runBillingProcess() {
        Log.v("Billing", "executeBillingProcess");
        if (MainActivity.adsEnabled)
            billingManager.queryProducts(new BillingCallback2(this, 0));
        else billingManager.startConnection(new BillingCallback2(this, 1));
    }

    /**
     * order must be 0, 1 or 2, matching the three trial buttons; anything else throws. Every call
     * rewrites the shared trialInfoText, so the last call made by loadSubscriptionData, the one
     * for selectedOption, decides the text shown. Example fallback with days "7", price "4,99" and
     * "€": "7 <middleTextInTrial> 4,99 €. <cancelAnytime>".
     */
    public final void setTrialButton(int order, boolean hasTrial, String trialDaysParam, String price, String currencie, String trialTextKey) {
        if (this.f0_3 == null)
            return;
        Button button;
        switch (order) {
            case 0:
                button = this.f0_3.findViewById(R.id.freeTrialButton1);
                break;
            case 1:
                button = this.f0_3.findViewById(R.id.freeTrialButton2);
                break;
            case 2:
                button = this.f0_3.findViewById(R.id.freeTrialButton3);
                break;
            default:
                throw new IllegalArgumentException("Invalid button order: " + order);
        }
        if (hasTrial) {
            trialInfoText.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText(x(R.string.FreeTrial));
            Log.v("Billing", "Showing trial button for index " + order + " trialDays: " + trialDaysParam);
            trialDaysParam.replaceAll("[^0-9]", "");
            // loadSubscriptionData passes priceTable row 5, the formatted price, as trialTextKey.
            String customText = resolveTrialText(trialTextKey, trialDaysParam);
            String trialText = customText != null ? customText : trialDaysParam + " " + x(R.string.middleTextInTrial) + " " + price + " " + currencie + ". " + x(R.string.cancelAnytime);
            trialInfoText.setText(trialText);
        } else {
            trialInfoText.setVisibility(View.VISIBLE);
            String customField = resolveTrialText(trialTextKey, null);
            trialInfoText.setText(customField != null ? customField : x(R.string.cancelAnytime));
            button.setVisibility(View.GONE);
        }
        // For the selected plan, adsEnabled false hides the trial button and gives the continue
        // button the billing-issue label. When adsEnabled is true, the button stays visible and
        // updateCtaText chooses the trial or subscribe wording.
        if (order == selectedOption) {
            if (!MainActivity.adsEnabled) {
                button.setVisibility(View.GONE);
                continueButton.setText(R.string.Billing_issue);
                continueButton.setVisibility(View.VISIBLE);
            } else {
                continueButton.setVisibility(View.VISIBLE);
                // When a trial button becomes visible for the selected plan, update the CTA text
                updateCtaText();
            }
        }
    }

    /**
     * Builds a four-line radio label: the period count large and bold, the unit, the price and
     * currency bold in the accent color, then the row-4 text at 0.8 size; a selected option uses
     * lighter colors. index must be 0 to 2, since the final lookups into optionButtons are not
     * bounds-checked.
     */
    public final void setOptionText(int index, String text1, String text2, String text3, String text4, String text5, boolean selected) {
        Log.v("Billing", "text1: " + text1 + " text2: " + text2 + " text3: " + text3 + " text4: " + text4 + " text5: " + text5);
        SpannableString text1Span = new SpannableString(text1 + "\n");
        text1Span.setSpan(new RelativeSizeSpan(1.6f), 0, text1Span.length(), 0);
        text1Span.setSpan(new StyleSpan(Typeface.BOLD), 0, text1Span.length(), 0);
        text1Span.setSpan(new ForegroundColorSpan(Color.parseColor(selected ? "#F8FAFC" : "#94A3B8")), 0, text1Span.length(), 0);
        SpannableString text2Span = new SpannableString(text2 + "\n\n");
        text2Span.setSpan(new ForegroundColorSpan(Color.parseColor(selected ? "#F8FAFC" : "#94A3B8")), 0, text2Span.length(), 0);
        SpannableString text3Span = new SpannableString(text3 + " " + text4 + "\n");
        text3Span.setSpan(new RelativeSizeSpan(1.2f), 0, text3Span.length(), 0);
        text3Span.setSpan(new StyleSpan(Typeface.BOLD), 0, text3Span.length(), 0);
        text3Span.setSpan(new ForegroundColorSpan(Color.parseColor(selected ? "#C084FC" : "#94A3B8")), 0, text3Span.length(), 0);
        String text5ToUse = text5; // Default: full text

        if (index >= 0 && index < optionButtons.length) {
            RadioButton button = optionButtons[index];
            String shortText = (index < trialShortLabels.length) ? trialShortLabels[index] : null;

            if (button != null && text5 != null && !text5.isEmpty() && shortText != null && !shortText.isEmpty()) {
                float density = w().getDisplayMetrics().density;
                // Example: density 2.0 gives paddingStart 16 px, so 32 px plus the compound
                // paddings are taken off the button width.
                int paddingStart = Math.round(8 * density);

                // Available width: button width minus compound paddings and an 8dp margin on each side
                int availableWidth = button.getWidth() - button.getCompoundPaddingLeft() - button.getCompoundPaddingRight() - (paddingStart * 2);

                // A width of 0 or less means the button has not been laid out yet. IndexedTask
                // code 2 is posted to the button once per load, and the full text is used until
                // then.
                if (availableWidth <= 0) {
                    if (!retryFlags[index]) {
                        retryFlags[index] = true;
                        // Retry once after the layout pass
                        button.post(new IndexedTask(this, index, 2));
                    }
                } else {
                    // Measure text at 80% size to determine if full text fits
                    TextPaint paint = new TextPaint(button.getPaint());
                    // The 0.8 factor matches the RelativeSizeSpan applied to this line, so the
                    // measurement matches the size actually drawn.
                    paint.setTextSize(button.getTextSize() * 0.8f);

                    if (!(paint.measureText(text5) <= availableWidth)) {
                        text5ToUse = shortText;
                    }
                }
            }
        }

        SpannableString text5Span = new SpannableString(text5ToUse + "\n");
        text5Span.setSpan(new RelativeSizeSpan(0.8f), 0, text5Span.length(), 0);
        text5Span.setSpan(new ForegroundColorSpan(Color.parseColor(selected ? "#F8FAFC" : "#94A3B8")), 0, text5Span.length(), 0);
        CharSequence finalText = TextUtils.concat(text1Span, text2Span, text3Span, text5Span);
        optionButtons[index].setText(finalText);
        optionButtons[index].setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds all plan state from stored offers and then the UI from that state. A passing C()
     * and f_2.j check diverts to the premium layout. Otherwise the defaults are reset and two
     * passes over the preferences fill prices, then trials. If no token is found and the f_2.j
     * check fails, the error state replaces the plans. When m() is null, the default prices are
     * shown.
     */
    public final void loadSubscriptionData() {
        boolean containsTokensMatch = false;
        Log.v("Billing", "getSubscriptionData");
        if (C() && f_2.j(c0())) {
            refreshPremiumLayout(true);
            return;
        }
        billingError = false;
        // These defaults remain only where no stored offer overwrites them.
        priceTable = new String[][]{
                {"1", "3", "12"},
                {"MONTH", "MONTHS", "MONTHS"},
                {"4,99", "11,99", "29,99"},
                {"€", "€", "€"},
                {"", "", ""},
                {"", "", ""}
        };
        trialFlags = new boolean[]{false, false, false};
        trialDays = new String[]{"0", "0", "0"};
        trialShortLabels = new String[]{"", "", ""};
        // The array is final, so its entries are cleared one by one instead of being replaced.
        retryFlags[2] = false;
        retryFlags[1] = false;
        retryFlags[0] = false;
        planTokens = new String[]{null, null, null};
        // Persist primary CTA button as visible
        continueButton.setVisibility(View.VISIBLE);
        // Set before reading offers, so it stays true even when the error path returns below; U
        // then calls loadSubscriptionData again.
        plansLoaded = true;
        if (m() != null) {
            SharedPreferences sharedPreferences = m().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // The configured base plan IDs let trial keys match by prefix in addition to the fixed
            // names; an empty ID disables that match.
            String monthlyPId = MainActivity.remoteConfig.getString("MonthlyBasePlanId");
            String yearlyPId = MainActivity.remoteConfig.getString("yearlyBasePlanId");
            // Each value that is a JSON string is a candidate offer, and other types are skipped.
            // A malformed or incomplete entry only logs its exception, and fields assigned before
            // the failing one stay set.
            Map<String, ?> allEntries = sharedPreferences.getAll();
            // First pass: read prices and tokens (non-trial entries)
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                try {
                    Object value = entry.getValue();
                    if (!(value instanceof String))
                        continue;
                    JSONObject planData = new JSONObject((String) value);
                    if (planData.optBoolean("trial", false))
                        continue;
                    // Example: a non-trial "yearly-premium_P1Y" entry with priceInUnits "29.99"
                    // and symbol "€" sets row 4 to "2.49 €/m" through formatPrice(29.99 / 12). The
                    // monthly column gets no per-month value. If priceInUnits does not parse as a
                    // double, row 4 keeps its earlier value.
                    if (key.contains("_P1M")) {
                        planTokens[0] = planData.getString("token");
                        priceTable[2][0] = planData.getString("priceInUnits");
                        priceTable[3][0] = planData.getString("symbolCurrency");
                        priceTable[5][0] = planData.optString("formattedPrice", "");
                    } else if (key.contains("_P3M")) {
                        planTokens[1] = planData.getString("token");
                        priceTable[2][1] = planData.getString("priceInUnits");
                        priceTable[3][1] = planData.getString("symbolCurrency");
                        priceTable[5][1] = planData.optString("formattedPrice", "");
                        priceTable[4][1] = formatPrice(Double.valueOf(priceTable[2][1]) / 3.0) + " " + priceTable[3][1] + "/m";
                    } else if (key.contains("_P1Y")) {
                        planTokens[2] = planData.getString("token");
                        priceTable[2][2] = planData.getString("priceInUnits");
                        priceTable[3][2] = planData.getString("symbolCurrency");
                        priceTable[5][2] = planData.optString("formattedPrice", "");
                        priceTable[4][2] = formatPrice(Double.valueOf(priceTable[2][2]) / 12.0) + " " + priceTable[3][2] + "/m";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Second pass: trial offers
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                try {
                    Object value = entry.getValue();
                    if (!(value instanceof String))
                        continue;
                    JSONObject planData = new JSONObject((String) value);
                    if (!planData.optBoolean("trial", false))
                        continue;
                    Log.v("Billing", "Trial found for key: " + key + " trialDays: " + planData.optInt("trialDays"));

                    if (key.startsWith("monthly-premium") || key.startsWith("obvovia.brivivan.monthly-premium") || (!monthlyPId.isEmpty() && key.startsWith(monthlyPId))) {
                        trialFlags[0] = true;
                        // Row 4 becomes the trial card label and trialShortLabels gets the compact
                        // variant for setOptionText's width check.
                        trialDays[0] = String.valueOf(planData.optInt("trialDays", 7));
                        priceTable[4][0] = y(R.string.trial_days_card, trialDays[0]);
                        trialShortLabels[0] = y(R.string.trial_days_card_short, trialDays[0]);
                        planTokens[0] = planData.getString("token");
                    } else if (key.startsWith("3month-premium") || key.startsWith("obvovia.brivivan.3month-premium") || key.startsWith("3month-premium")) {
                        trialFlags[1] = true;
                        trialDays[1] = String.valueOf(planData.optInt("trialDays", 7));
                        priceTable[4][1] = y(R.string.trial_days_card, trialDays[1]);
                        trialShortLabels[1] = y(R.string.trial_days_card_short, trialDays[1]);
                        planTokens[1] = planData.getString("token");
                    } else if (key.startsWith("yearly-premium") || key.startsWith("obvovia.brivivan.yearly-premium") || (!yearlyPId.isEmpty() && key.startsWith(yearlyPId))) {
                        trialFlags[2] = true;
                        trialDays[2] = String.valueOf(planData.optInt("trialDays", 7));
                        priceTable[4][2] = y(R.string.trial_days_card, trialDays[2]);
                        trialShortLabels[2] = y(R.string.trial_days_card_short, trialDays[2]);
                        planTokens[2] = planData.getString("token");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any single non-null token is enough to show the plan list.
            for (String t : planTokens) {
                if (t != null) {
                    containsTokensMatch = true;
                }
            }
            if (!containsTokensMatch && !f_2.j(c0())) {
                showBillingError();
                return;
            }
        }
        Log.v("Billing", "setContent");
        billingError = false;
        if (optionsGroup != null) optionsGroup.setVisibility(View.VISIBLE);
        if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.VISIBLE);
        if (trialButtonsLayout != null) trialButtonsLayout.setVisibility(View.VISIBLE);
        if (trialInfoText != null) trialInfoText.setVisibility(View.VISIBLE);
        if (recommendedMedal != null) recommendedMedal.setVisibility(View.VISIBLE);
        if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.GONE);

        // These three calls each rewrite trialInfoText; the later call for selectedOption sets the
        // final text.
        setTrialButton(0, trialFlags[0], trialDays[0], priceTable[2][0], priceTable[3][0], priceTable[5][0]);
        setTrialButton(1, trialFlags[1], trialDays[1], priceTable[2][1], priceTable[3][1], priceTable[5][1]);
        setTrialButton(2, trialFlags[2], trialDays[2], priceTable[2][2], priceTable[3][2], priceTable[5][2]);
        setOptionText(0, priceTable[0][0], priceTable[1][0], priceTable[2][0], priceTable[3][0], priceTable[4][0], false);
        setOptionText(1, priceTable[0][1], priceTable[1][1], priceTable[2][1], priceTable[3][1], priceTable[4][1], false);
        setOptionText(2, priceTable[0][2], priceTable[1][2], priceTable[2][2], priceTable[3][2], priceTable[4][2], false);
        updateCtaText();

        // Anchors the continue button below trialTextView again, replacing the rule
        // showBillingError may have set.
        if (continueButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) continueButton.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.trialTextView);
            continueButton.setLayoutParams(params);
        }
        // Preselects the second option and redraws it with selected colors. Its setTrialButton
        // call runs last, so the trial text and CTA match it.
        if (optionButtons[1] != null) {
            selectedOption = 1;
            optionsGroup.check(optionButtons[selectedOption].getId());
            setOptionText(selectedOption, priceTable[0][selectedOption], priceTable[1][selectedOption], priceTable[2][selectedOption], priceTable[3][selectedOption], priceTable[4][selectedOption], true);
            setTrialButton(selectedOption, trialFlags[selectedOption], trialDays[selectedOption], priceTable[2][selectedOption], priceTable[3][selectedOption], priceTable[5][selectedOption]);
        }
        // Attached after the programmatic check above, so that check does not reach
        // RadioSelectionListener.
        optionsGroup.setOnCheckedChangeListener(new RadioSelectionListener(this));
        performAutoClick();
    }

    /**
     * Returns false when C() fails. Otherwise it reads pending_trial_onboarding from the
     * preferences file named by AppPreferences, the same flag clearPendingTrial removes.
     */
    public final boolean isPendingTrial() {
        if (!C()) return false;
        Context ctx = c0();
        SharedPreferences p = ctx.getSharedPreferences(AppPreferences.getPreferencesName(ctx), Context.MODE_PRIVATE);
        return p.getBoolean("pending_trial_onboarding", false);
    }

    public final void openUrl(String url) {
        try {
            // Only ActivityNotFoundException is caught, and it is logged with the url.
            k0(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            Log.e(TAG, "No browser available for " + url);
        }
    }

    /**
     * Checks run in order: guard, pending flag, timeout, minimum delay, token, billing flag, trial
     * eligibility. Example: an overlay shown 1200 ms ago posts SubscriptionRunnable code 1 after
     * 800 ms. A missing token for selectedOption, or adsEnabled being false, posts it after 500
     * ms.
     */
    public final void performAutoClick() {
        if (autoClickDone || !C()) return;
        if (!isPendingTrial()) {
            Log.v("Billing", "performAutoClick aborted: isPendingTrial is false");
            return;
        }
        long elapsed = System.currentTimeMillis() - trialStartTime;

        if (elapsed >= 30000) { // Timeout 30s
            Log.v("Billing", "performAutoClick: timeout, clearing pending trial");
            // The timeout and the ineligible branch end the same way: overlay hidden, pending flag
            // cleared, purchaseLaunched reset and lastPurchaseTime stamped.
            autoClickDone = true;
            if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
            clearPendingTrial();
            BillingManager.purchaseLaunched = false;
            BillingManager.lastPurchaseTime = System.currentTimeMillis();
            return;
        }

        // Ensure at least 2 seconds have passed since the overlay was shown
        if (elapsed < 2000) {
            long remaining = 2000 - elapsed;
            Log.v("Billing", "performAutoClick: waiting for time (" + remaining + "ms left)");
            new Handler(Looper.getMainLooper()).postDelayed(new SubscriptionRunnable(this, 1), remaining);
            return;
        }

        // The loading overlay stays until the plan tokens are loaded
        if (planTokens[selectedOption] == null) {
            Log.v("Billing", "performAutoClick: waiting for tokens (optionSelected=" + selectedOption + ")");
            new Handler(Looper.getMainLooper()).postDelayed(new SubscriptionRunnable(this, 1), 500);
            return;
        }
        // Billing must be ready to process the purchase
        if (!MainActivity.adsEnabled) {
            Log.v("Billing", "performAutoClick: waiting for billingAvailable");
            new Handler(Looper.getMainLooper()).postDelayed(new SubscriptionRunnable(this, 1), 500);
            return;
        }
        // Abort when the selected plan has no free trial
        if (!hasFreeTrial()) {
            Log.v("Billing", "performAutoClick aborted: no free trial available (not eligible)");
            autoClickDone = true;
            if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
            clearPendingTrial();
            BillingManager.purchaseLaunched = false;
            BillingManager.lastPurchaseTime = System.currentTimeMillis();
            return;
        }
        Log.v("Billing", "performAutoClick: ALL CONDITIONS MET. Triggering click.");
        // autoClickDone and clearPendingTrial are set before the click, so neither later calls nor
        // U repeat it.
        autoClickDone = true;
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
        clearPendingTrial();
        // A hidden or missing button means no purchase flow started, so the BillingManager flags
        // are reset as in the abort paths.
        if (continueButton != null && continueButton.getVisibility() == View.VISIBLE) {
            Log.v("Billing", "Simulating auto-click on subscription button from onboarding (Final Trigger)");
            continueButton.performClick();
        } else {
            Log.v("Billing", "performAutoClick: Button NOT VISIBLE or NULL. Click failed.");
            BillingManager.purchaseLaunched = false;
            BillingManager.lastPurchaseTime = System.currentTimeMillis();
        }
    }

    // Schedules a repeating task over the slogan pages.
    public final void startAutoScroll(int pageCount, long interval) {
        // Does nothing without pages or a pager. The first run comes after one interval and then
        // repeats at that interval. The new task is stored in trialTimerTask for the cancel paths,
        // and scheduling errors are logged.
        if (pageCount > 0 && viewPager != null) {
            if (timer == null) {
                timer = new Timer();
            }
            PostViewTask task = trialTimerTask = new PostViewTask(this, pageCount);
            try {
                timer.schedule(task, interval, interval);
            } catch (Exception e) {
                Log.w("Billing", "schedule timer failed", e);
            }
        }
    }

    // Determines whether the selected subscription option has a free trial.
    public final boolean hasFreeTrial() {
        // An out-of-range selectedOption yields false instead of throwing.
        return selectedOption >= 0 && selectedOption < trialFlags.length && trialFlags[selectedOption];
    }
}
