package app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import unnamed.SubscriptionFragment;

/**
 * Every option is redrawn on each change, with the checked one marked true.
 */
public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
   public final SubscriptionFragment fragment;

   public RadioSelectionListener(SubscriptionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      for(int i = 0; i < fragment.optionButtons.length; ++i) {
         // priceTable rows 0 to 5, trialAvailable and trialDays are indexed by option, so each must be
         // at least optionButtons.length long. An unmatched id, such as -1 after clearCheck,
         // leaves selectedOption unchanged.
         if (fragment.optionButtons[i].getId() == checkedId) {
            fragment.selectedOption = i;
            fragment.updateOptionButton(i, fragment.priceTable[0][i], fragment.priceTable[1][i], fragment.priceTable[2][i], fragment.priceTable[3][i], fragment.priceTable[4][i], true);
            fragment.updateTrialButton(i, fragment.trialAvailable[i], fragment.trialDays[i], fragment.priceTable[2][i], fragment.priceTable[3][i], fragment.priceTable[5][i]);
         } else {
            fragment.updateOptionButton(i, fragment.priceTable[0][i], fragment.priceTable[1][i], fragment.priceTable[2][i], fragment.priceTable[3][i], fragment.priceTable[4][i], false);
         }
      }

   }
}
