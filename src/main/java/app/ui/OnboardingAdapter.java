/*
 * Adapter over a list of OnboardingPage entries: a() returns the count, g() inflates
 * item_onboarding_page into an OnboardingViewHolder, and f() binds one page. Binding applies the
 * page's colors, card dimensions, title, description, illustration, bullets and footnote. The page
 * type is chosen by the title resource: call-screen preview, spam choice (wired back to
 * OnboardingActivity through the ActivityRef), premium all-set badge, or call-log permission. For
 * paywall pages, f() reads the SubscriptionSettings preferences to build up to three trial
 * explanation lines. Each bind resets every optional view, because a holder can carry views from a
 * different page.
 */
package app.ui;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.R;
import unnamed.ActivityRef;
import unnamed.AdAnalytics;
import unnamed.BillingManager;
import unnamed.OnboardingPage;

public final class OnboardingAdapter extends v1.y_2 {
    public final List<OnboardingPage> items;
    /**
     * Inserted as the format argument of paywall titles.
     */
    public final int trialDays;
    /**
     * Read on each bind: the premium-title page shows the all-set badge only while this is true,
     * so a change takes effect when a page is next bound.
     */
    public boolean allSetShown = false;
    /**
     * The spam choice binding casts its b to OnboardingActivity to read and store the user's
     * choice.
     */
    public final ActivityRef callback;

    public OnboardingAdapter(ArrayList<OnboardingPage> items, int trialDays, ActivityRef callback) {
        this.items = items;
        this.trialDays = trialDays;
        this.callback = callback;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public v1.t0_2 g(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_onboarding_page, parent, false);
        return new OnboardingViewHolder(view);
    }

    @Override
    public void f(v1.t0_2 viewHolder, int position) {
        OnboardingViewHolder holder = (OnboardingViewHolder) viewHolder;
        JSONObject subscription;
        boolean isCallScreenPreview;
        boolean isSpamChoiceItem;
        OnboardingPage item = this.items.get(position);
        boolean currentAllSet = this.allSetShown;
        View permissionsView = holder.permissionsContainer;
        TextView badgeView = holder.badge;
        TextView titleView = holder.title;
        TextView footnoteView = holder.footnote;
        TextView descriptionView = holder.description;
        ImageView illustrationView = holder.illustration;
        LinearLayout bulletsView = holder.bulletsContainer;
        Context ctx = holder.a.getContext();
        View previewView = holder.callPreview;
        // These preview checks run only when the layout has a call preview view. The notification
        // prompt page shows the preview, and both it and the spam choice page hide the
        // illustration's parent.
        if (previewView != null) {
            int titleId = item.titleRes;
            isCallScreenPreview = titleId == R.string.notification_prompt_title;
            isSpamChoiceItem = titleId == R.string.onboarding_spam_choice_title;
            previewView.setVisibility(isCallScreenPreview ? View.VISIBLE : View.GONE);
            View illustrationParent;
            if (illustrationView != null && (illustrationParent = (View) illustrationView.getParent()) != null) {
                illustrationParent.setVisibility((isCallScreenPreview || isSpamChoiceItem) ? View.GONE : View.VISIBLE);
            }
            TextView previewBodyView;
            if (isCallScreenPreview && (previewBodyView = holder.previewBody) != null) {
                // The preview body is SuspiciousAlertBody formatted with the sample number string.
                String sample = ctx.getString(R.string.PreviewSampleNumber);
                previewBodyView.setText(ctx.getString(R.string.SuspiciousAlertBody, sample));
            }
        }
        View spamBlockOption = holder.spamBlockOption;
        View spamAlertOption = holder.spamAlertOption;
        CheckBox checkBox = holder.hiddenCheckBox;
        if (item.titleRes == R.string.onboarding_spam_choice_title) {
            ActivityRef host = this.callback;
            LinearLayout spamChoiceView = holder.spamChoiceContainer;
            if (spamChoiceView != null) {
                spamChoiceView.setVisibility(View.VISIBLE);
            }
            if (holder.blockedPreview != null) {
                holder.blockedPreview.setVisibility(View.VISIBLE);
            }
            // Listeners and the initial state are wired only when the host and all three controls
            // exist; otherwise the choice is shown without click handling.
            if (host != null && spamBlockOption != null && spamAlertOption != null && checkBox != null) {
                // Estado de la elección guardado en la actividad.
                final OnboardingActivity activity = (OnboardingActivity) host.b;
                // The radios and the checkbox are reset from the activity's saved choice on every
                // bind, so a reused holder does not keep the state it showed before.
                holder.selectSpamChoice(activity.blockSpamChoice);
                checkBox.setChecked(activity.hideUnknownOrigin);
                // Each control gets the shared OnboardingCheckListener with its own code: 0 for
                // the block option, 1 for the alert option, 2 for the checkbox.
                spamBlockOption.setOnClickListener(new OnboardingCheckListener(holder, host, 0));
                spamAlertOption.setOnClickListener(new OnboardingCheckListener(holder, host, 1));
                checkBox.setOnClickListener(new OnboardingCheckListener(holder, host, 2));
            }
        } else {
            // Other pages hide the spam choice views explicitly, since this holder may have bound
            // the spam choice page before.
            LinearLayout spamChoiceView = holder.spamChoiceContainer;
            if (spamChoiceView != null) {
                spamChoiceView.setVisibility(View.GONE);
            }
            if (holder.blockedPreview != null) {
                holder.blockedPreview.setVisibility(View.GONE);
            }
        }
        int titleRes = item.titleRes;
        int[] bulletResIds = item.bulletRes;
        CharSequence[] bullets = item.bullets;
        int descriptionRes = item.descriptionRes;
        // isPaywall drives both the trial-day title formatting and the trial explanation lookup
        // below.
        boolean formatTitle = item.isPaywall;
        int titleColor = item.textDarkColor;
        int footnoteRes = item.caption;
        // enabled selects centered text alignment and the 1.15 illustration scale; otherwise text
        // is start-aligned at scale 1.0.
        boolean centered = item.enabled;
        int bodyColor = item.textBodyColor;
        boolean isPermissionRequest = false;
        holder.a.setBackgroundColor(ctx.getColor(item.backgroundColor));
        holder.cardView.setCardBackgroundColor(ctx.getColor(item.surfaceColor));
        // Card elevation, radius and vertical margins come from dimension resources. The margins
        // are truncated to int pixels, so 12.6 becomes 12.
        float elevation = ctx.getResources().getDimension(R.dimen.onboarding_card_elevation);
        float radius = ctx.getResources().getDimension(R.dimen.onboarding_card_radius);
        float verticalMargin = ctx.getResources().getDimension(R.dimen.onboarding_card_margin_vertical);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
        holder.cardView.setCardElevation(elevation);
        holder.cardView.setRadius(radius);
        params.bottomMargin = (int) verticalMargin;
        params.topMargin = (int) verticalMargin;
        holder.cardView.setLayoutParams(params);
        holder.brandText.setTextColor(ctx.getColor(titleColor));
        // Only the onboarding_title_premium page qualifies. It shows the badge when allSetShown
        // was true at bind start, and every other page hides the badge.
        isPermissionRequest = titleRes == R.string.onboarding_title_premium;
        if (badgeView != null) {
            if (!isPermissionRequest || !currentAllSet) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setText(R.string.onboarding_allset_title);
                badgeView.setTextColor(ctx.getColor(R.color.onboarding_ok));
                badgeView.setVisibility(View.VISIBLE);
            }
        }
        if (formatTitle) {
            // Paywall titles are format strings taking the trial day count; with trialDays 7, the
            // placeholder becomes 7.
            titleView.setText(ctx.getString(titleRes, Integer.valueOf(this.trialDays)));
        } else {
            titleView.setText(titleRes);
        }
        titleView.setTextColor(ctx.getColor(titleColor));
        titleView.setTextAlignment(centered ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);

        // When a page has neither text nor a resource, its text is not set here and the view is
        // hidden at the end. The permission page hides the description in any case.
        boolean descriptionAbsent = item.description == null && descriptionRes == 0;

        // Literal text wins over the resource id when both are present.
        if (item.description != null) {
            descriptionView.setText(item.description);
        } else if (!descriptionAbsent) {
            descriptionView.setText(descriptionRes);
        }
        descriptionView.setTextColor(ctx.getColor(bodyColor));
        descriptionView.setTextAlignment(centered ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        if (item.imageRes != 0) {
            illustrationView.setImageResource(item.imageRes);
            illustrationView.setVisibility(View.VISIBLE);
        } else {
            illustrationView.setVisibility(View.GONE);
        }
        illustrationView.setScaleX(centered ? 1.15f : 1.0f);
        illustrationView.setScaleY(centered ? 1.15f : 1.0f);
        // Old bullets are cleared first because the container is reused across binds.
        bulletsView.removeAllViews();
        // Literal bullets take priority over resource ids. Null or empty entries are skipped, and
        // only literal bullets get the optional start icon.
        if (bullets != null && bullets.length > 0) {
            bulletsView.setVisibility(View.VISIBLE);
            for (CharSequence bullet : bullets) {
                if (bullet != null && bullet.length() > 0) {
                    TextView bulletView = (TextView) LayoutInflater.from(ctx)
                            .inflate(R.layout.item_onboarding_bullet, bulletsView, false);
                    bulletView.setText(bullet);
                    bulletView.setTextColor(ctx.getColor(bodyColor));
                    if (item.bulletIconRes != 0) {
                        bulletView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.bulletIconRes, 0, 0, 0);
                    }
                    bulletsView.addView(bulletView);
                }
            }
        } else if (bulletResIds != null && bulletResIds.length > 0) {
            bulletsView.setVisibility(View.VISIBLE);
            for (int bulletRes : bulletResIds) {
                TextView bulletView = (TextView) LayoutInflater.from(ctx)
                        .inflate(R.layout.item_onboarding_bullet, bulletsView, false);
                bulletView.setText(bulletRes);
                bulletView.setTextColor(ctx.getColor(bodyColor));
                bulletsView.addView(bulletView);
            }
        } else {
            bulletsView.setVisibility(View.GONE);
        }
        // The commercial block is hidden on every bind.
        if (holder.commercial400Container != null) {
            holder.commercial400Container.setVisibility(View.GONE);
        }
        if (footnoteRes != 0) {
            footnoteView.setVisibility(View.VISIBLE);
            footnoteView.setText(footnoteRes);
            footnoteView.setTextColor(ctx.getColor(bodyColor));
        } else {
            footnoteView.setVisibility(View.GONE);
        }
        // The label lets an empty trial result jump past the line filling below.
        l1: {
            if (holder.trialExplanation != null) {
                Pair<String[], Integer> trial = null;
                // Only paywall pages look up trial data. For other pages trial stays null and the
                // explanation is hidden.
                if (formatTitle) {
                    try {
                        Map<String, ?> rawPrefs = ctx.getSharedPreferences("SubscriptionSettings",
                                Context.MODE_PRIVATE).getAll();
                        if (rawPrefs != null && !rawPrefs.isEmpty()) {
                            // The trial is explained for the base plan of the most expensive
                            // non-trial offer. With no stored preferences or no usable offer, an
                            // empty pair hides the explanation.
                            String highestBasePlanId = highestBasePlanId(rawPrefs);
                            if (highestBasePlanId == null) {
                                trial = new Pair<>(new String[0], 0);
                            } else {
                                int trialDaysFound = 0;
                                String regularPrice = null;
                                // This scans the offers of that base plan. Trial offers contribute
                                // the largest trialDays, and a non-trial offer with a usable
                                // formattedPrice sets regularPrice, the last one iterated winning.
                                for (Map.Entry<String, ?> entry : rawPrefs.entrySet()) {
                                    if ((subscription = (offerJson(entry.getValue()))) == null)
                                        continue;
                                    String subscriptionId = subscription.optString("id",
                                            entry.getKey());
                                    if (subscriptionId != null) {
                                        // El id sin el sufijo tras el último '_'
                                        int separator = subscriptionId.lastIndexOf(95);
                                        if (separator > 0) {
                                            subscriptionId = subscriptionId.substring(0, separator);
                                        }
                                    }
                                    if (!highestBasePlanId.equals(subscriptionId))
                                        continue;
                                    if (subscription.optBoolean("trial", false)) {
                                        trialDaysFound = Math.max(trialDaysFound, subscription.optInt("trialDays", 0));
                                        continue;
                                    }
                                    String formattedPrice = subscription.optString("formattedPrice", null);
                                    if (formattedPrice == null || formattedPrice.isEmpty() ||
                                            "null".equals(formattedPrice))
                                        continue;
                                    regularPrice = formattedPrice;
                                }
                                // fetchStrings turns the day count and the price into the
                                // explanation lines; this method reads only the string array of
                                // the result.
                                trial = AdAnalytics.fetchStrings(trialDaysFound, ctx, regularPrice);
                            }
                        } else {
                            trial = new Pair<>(new String[0], 0);
                        }
                    } catch (Exception e) {
                        // Any failure while reading or parsing the preferences falls back to an
                        // empty pair, which hides the explanation instead of failing the bind.
                        trial = new Pair<>(new String[0], 0);
                    }
                }
                if (trial == null || trial.first.length <= 0) {
                    holder.trialExplanation.setVisibility(View.GONE);
                    break l1;
                }
                holder.trialExplanation.setVisibility(View.VISIBLE);
                // This static flag is set each time a trial explanation is shown.
                BillingManager.trialExplained = true;
                int line = 0;
                while (line < holder.explanationLines.length) {
                    TextView lineView = holder.explanationLines[line];
                    if (lineView != null) {
                        if (line < trial.first.length) {
                            lineView.setVisibility(View.VISIBLE);
                            lineView.setText(trial.first[line]);
                            lineView.setTextColor(ctx.getColor(bodyColor));
                        } else {
                            lineView.setVisibility(View.GONE);
                        }
                    }
                    line++;
                }
            }
        }
        // On the permission page, the illustration is forced visible even when imageRes is 0 and
        // the description is hidden. The call-log text joins two strings with a blank line.
        if (titleRes == R.string.onboarding_permission_title && permissionsView != null) {
            holder.illustration.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
            permissionsView.setVisibility(View.VISIBLE);
            String explanation = ctx.getString(R.string.PermissionCallLog) + "\n\n" +
                    ctx.getString(R.string.PermissionCallLog2);
            holder.callLogPermissionText.setText(explanation);
        } else {
            if (permissionsView != null) {
                permissionsView.setVisibility(View.GONE);
            }
            // Only pages other than the permission page apply descriptionAbsent.
            descriptionView.setVisibility(descriptionAbsent ? View.GONE : View.VISIBLE);
        }
    }

    // Base plan of the dearest stored regular offer: the plan whose trial the paywall explains.
    private static String highestBasePlanId(Map<String, ?> prefs) {
        String best = null;
        double bestPrice = -1;
        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
            JSONObject offer = offerJson(entry.getValue());
            if (offer == null || offer.optBoolean("trial", false)) continue;
            double price = offer.optDouble("priceInUnits", -1);
            String id = offer.optString("id", entry.getKey());
            // Same suffix stripping as in the bind loop, so the ids compared there match this
            // result.
            int separator = id.lastIndexOf('_');
            if (separator > 0) id = id.substring(0, separator);
            // Prices default to -1, so an offer without priceInUnits never wins, and a map of only
            // such offers returns null. The test is strict, so the first offer seen at a given
            // price wins.
            if (price > bestPrice) {
                bestPrice = price;
                best = id;
            }
        }
        return best;
    }

    // A stored offer as JSON; null when the value is not a JSON object string.
    private static JSONObject offerJson(Object value) {
        if (!(value instanceof String)) return null;
        try {
            return new JSONObject((String) value);
        } catch (JSONException e) {
            return null;
        }
    }
}
