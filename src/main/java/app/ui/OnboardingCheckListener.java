/*
 * Records the onboarding spam choice when a control is clicked. Each kind writes blockSpamChoice
 * and hideUnknownOrigin on the OnboardingActivity held in onboarding.b, and only then calls
 * saveSpamChoices. Kind 0 chooses blocking and kind 1 chooses not blocking, and each then marks
 * the matching choice on the holder. Other kinds take the choice from blockRadio and leave the
 * holder's selection as it is.
 */
package app.ui;

import android.view.View;

import obvovia.brivivan.OnboardingActivity;
import unnamed.ActivityRef;

public final class OnboardingCheckListener implements View.OnClickListener {

    public final int                                 kind;
    public final OnboardingViewHolder holder;
    public final ActivityRef         onboarding;

    public OnboardingCheckListener(OnboardingViewHolder holder, ActivityRef onboarding, int kind) {
        this.kind               = kind;
        this.holder             = holder;
        this.onboarding         = onboarding;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                // In every kind, hideUnknownOrigin copies the hidden check box's state at the
                // moment of the click.
                boolean isSelected1 = holder.hiddenCheckBox.isChecked();
                ((OnboardingActivity) onboarding.b).blockSpamChoice = true;
                ((OnboardingActivity) onboarding.b).hideUnknownOrigin = isSelected1;
                ((OnboardingActivity) onboarding.b).saveSpamChoices();
                holder.selectSpamChoice(true);
                break;
            case 1:
                boolean isSelected2 = holder.hiddenCheckBox.isChecked();
                ((OnboardingActivity) onboarding.b).blockSpamChoice = false;
                ((OnboardingActivity) onboarding.b).hideUnknownOrigin = isSelected2;
                ((OnboardingActivity) onboarding.b).saveSpamChoices();
                holder.selectSpamChoice(false);
                break;
            default:
                // Choice follows the radio button, if there is one
                boolean goToBlacklist = (holder.blockRadio != null) && holder.blockRadio.isChecked();
                boolean isSelected3 = holder.hiddenCheckBox.isChecked();
                ((OnboardingActivity) onboarding.b).blockSpamChoice = goToBlacklist;
                ((OnboardingActivity) onboarding.b).hideUnknownOrigin = isSelected3;
                ((OnboardingActivity) onboarding.b).saveSpamChoices();
        }
    }
}
