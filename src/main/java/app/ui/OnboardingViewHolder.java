/*
 * Holds the views of one onboarding page, found by id once in the constructor so that each
 * OnboardingAdapter bind reuses them without further lookups. A field is null when the layout
 * lacks its id, and the adapter null-checks most optional ones before use. selectSpamChoice keeps
 * the two spam options in opposite states.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import obvovia.brivivan.R;

/** Views de cada página del onboarding, cacheadas por el ViewHolder. */
public final class OnboardingViewHolder extends v1.t0_2 {
    public final CardView cardView;
    public final TextView brandText;
    public final TextView badge;
    public final TextView title;
    public final TextView description;
    public final TextView footnote;
    public final ImageView illustration;
    public final LinearLayout bulletsContainer;
    public final LinearLayout trialExplanation;
    public final TextView[] explanationLines;
    public final TextView callLogPermissionText;
    public final LinearLayout permissionsContainer;
    public final View callPreview;
    public final TextView previewBody;
    public final View blockedPreview;
    public final LinearLayout spamChoiceContainer;
    public final View spamBlockOption;
    public final View spamAlertOption;
    /**
     * The radios are set only through selectSpamChoice; the adapter attaches its click listeners
     * to the option rows, not to the radios.
     */
    public final RadioButton blockRadio;
    public final RadioButton alertRadio;
    /**
     * Its initial checked state comes from the activity's hideUnknownOrigin flag when the spam
     * choice page binds.
     */
    public final CheckBox hiddenCheckBox;
    public final LinearLayout commercial400Container;

    public OnboardingViewHolder(View itemView) {
        super(itemView);
        this.cardView = itemView.findViewById(R.id.onboardingCard);
        LinearLayout brandRow = itemView.findViewById(R.id.onboardingBrandRow);
        this.brandText = itemView.findViewById(R.id.onboardingBrandText);
        this.badge = itemView.findViewById(R.id.onboardingBadge);
        this.illustration = itemView.findViewById(R.id.onboardingIllustration);
        this.title = itemView.findViewById(R.id.onboardingTitle);
        this.description = itemView.findViewById(R.id.onboardingDescription);
        this.bulletsContainer = itemView.findViewById(R.id.onboardingBullets);
        this.footnote = itemView.findViewById(R.id.onboardingFootnote);
        this.trialExplanation = itemView.findViewById(R.id.explicacionDeLaPrueba);
        this.explanationLines = new TextView[]{
                itemView.findViewById(R.id.explicacionLinea1),
                itemView.findViewById(R.id.explicacionLinea2),
                itemView.findViewById(R.id.explicacionLinea3)
        };
        this.permissionsContainer = itemView.findViewById(R.id.onboardingPermissionsContainer);
        this.callLogPermissionText = itemView.findViewById(R.id.onboardingCallLogPermissionExplanation);
        this.callPreview = itemView.findViewById(R.id.onboardingCallPreview);
        // The adapter hides this container on every bind.
        this.commercial400Container = itemView.findViewById(R.id.onboardingComercial400);
        TextView comercial400Title = itemView.findViewById(R.id.onboardingComercial400Title);
        TextView comercial400Body = itemView.findViewById(R.id.onboardingComercial400Body);
        Button comercial400Yes = itemView.findViewById(R.id.onboardingComercial400Yes);
        Button comercial400No = itemView.findViewById(R.id.onboardingComercial400No);
        this.previewBody = itemView.findViewById(R.id.onboardingPreviewBody);
        this.blockedPreview = itemView.findViewById(R.id.onboardingBlockedPreview);
        this.spamChoiceContainer = itemView.findViewById(R.id.onboardingSpamChoice);
        this.spamBlockOption = itemView.findViewById(R.id.onboardingSpamChoiceBlock);
        this.spamAlertOption = itemView.findViewById(R.id.onboardingSpamChoiceAlert);
        this.blockRadio = itemView.findViewById(R.id.onboardingSpamChoiceBlockRadio);
        this.alertRadio = itemView.findViewById(R.id.onboardingSpamChoiceAlertRadio);
        this.hiddenCheckBox = itemView.findViewById(R.id.onboardingSpamChoiceHidden);
    }

    /**
     * Puts the radios and the option rows in opposite states so that both never show as chosen:
     * true checks and selects block, while false checks and selects alert. Each missing view is
     * skipped on its own, so a layout without radios still updates the rows.
     */
    public final void selectSpamChoice(boolean blockSelected) {
        RadioButton radioButton = this.blockRadio;
        if (radioButton != null) radioButton.setChecked(blockSelected);
        RadioButton radioButton2 = this.alertRadio;
        if (radioButton2 != null) radioButton2.setChecked(!blockSelected);
        View spamBlockOption = this.spamBlockOption;
        if (spamBlockOption != null) spamBlockOption.setSelected(blockSelected);
        View spamAlertOption = this.spamAlertOption;
        if (spamAlertOption != null) spamAlertOption.setSelected(!blockSelected);
    }
}
