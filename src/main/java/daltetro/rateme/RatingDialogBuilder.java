/*
 * Collects appearance settings and a listener, and decides in build whether a rating dialog is
 * due. build loads the trigger state saved in the RateThisApp preferences, together with the
 * session and block counts passed in, into static BlacklistSettings fields. Unless forced, it then
 * tests the trigger rules, and only if they pass does it copy every setting onto a new
 * RatingDialog. Callers get null when no dialog is due, so they must check the result before
 * showing it. Public fields can be changed between construction and build.
 */
package daltetro.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import dialogs.RatingDialog;
import settings.BlacklistSettings;
import obvovia.brivivan.MainActivity;

/**
 * Builder of the {@link RatingDialog}.
 */
public final class RatingDialogBuilder {
  public final String packageName;
  public final String appName;
  public int dialogTitleColor = 0xff000000; // Black
  public int headerTextColor = 0xffffffff; // White
  public int dialogColor = 0xff444444; // Dark gray
  public int textColor = 0xffffffff; // White
  public boolean feedbackByEmailEnabled = false;
  public String feedbackEmail = null;
  public boolean showIcon = false;
  public int iconResId = 0;
  public int buttonTextColor = 0xffffffff; // White
  public int buttonBgColor = 0xff000000; // Black
  public int dividerColor = 0xffffffff; // White
  public int dividerAlpha = 0xff888888;
  public int iconTint = 0xffffffff; // The icon is tinted in white
  public int iconSize = 0xffffffff;
  public final boolean forced;
  public final int sessionCount;
  public final int blockCount;
  public final String triggerType;

  /**
   * A do-nothing default, so dialog handlers can report actions even when the caller never
   * supplies a listener.
   */
  public OnRatingListener onRatingListener = new DefaultOnRatingListener();
  public final MainActivity activity;

  /**
   * Creates a new builder of the {@link RatingDialog}.
   *
   * @param packageName the package name of your app (yourapp.package.name)
   * @param appName     the name of your app (App Name)
   */
  public RatingDialogBuilder(MainActivity activity, String packageName, String appName, int sessionCount, int blockCount, String triggerType,
                             boolean forced) {
    this.packageName = packageName;
    this.appName = appName;
    // build compares these current counts against the stored thresholds, and triggerType selects
    // which rule applies.
    this.sessionCount = sessionCount;
    this.blockCount = blockCount;
    this.activity = activity;
    this.forced = forced;
    this.triggerType = triggerType;
  }

  /**
   * Builds and returns a {@link RatingDialog} with the parameters specified with this
   * {@link RatingDialogBuilder}. If you need to actually show the built dialog, pass the return
   * value of this method to {@link RatingDialog#show(FragmentManager, String)}.
   *
   * @return the dialog, not yet shown, or null if it should not be shown now
   */
  public RatingDialog build() {
    // White works as the unset marker here. Left at that value, the button text takes the title
    // colour, for example black 0xff000000 when dialogTitleColor is untouched; setting white
    // explicitly gives the same result.
    if (buttonTextColor == 0xffffffff) {
      buttonTextColor = dialogTitleColor;
    }

    RatingDialog dialog = null;
    
    // Private preferences file; a missing key yields the default shown, for example 2 for
    // TriggerIncremental on a first run.
    final SharedPreferences prefs = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    
    // Every build overwrites these static BlacklistSettings fields, so any reader of them sees the
    // values from the most recent build.
    BlacklistSettings.triggerMode = prefs.getInt("TriggerMode", 0);
    BlacklistSettings.triggerAmount = prefs.getInt("TriggerAmount", 0);
    BlacklistSettings.triggerIncremental = prefs.getInt("TriggerIncremental", 2);
    BlacklistSettings.optedOut = prefs.getBoolean("key_opt_out", false);
    BlacklistSettings.laterTimes = prefs.getInt("LaterTimes", 0);
    
    BlacklistSettings.sessionCount = sessionCount;
    BlacklistSettings.blockCount = blockCount;
    
    // forced skips every check below, including the opt-out, and so always yields a dialog.
    boolean showTrigger = forced;
    if (!forced) {
    	if ((BlacklistSettings.optedOut)) {
    		showTrigger = false;
      	} else {
      		// first_block always qualifies. Otherwise mode 0 counts blocks and mode 1 counts
      		// sessions, the trigger type must match the mode, and the count must reach
      		// triggerAmount + triggerIncremental + laterTimes. With fresh preferences (0, 2, 0) in
      		// mode 0, a blocks trigger with blockCount 2 shows the dialog and blockCount 1 does
      		// not. Any other mode leaves only first_block. Calling equals on the literal means a
      		// null triggerType never matches and never throws.
      		if ("first_block".equals(triggerType) || 
      			((BlacklistSettings.triggerMode == 0) && ("blocks".equals(triggerType)) && 
      			blockCount >= BlacklistSettings.triggerAmount + BlacklistSettings.triggerIncremental + BlacklistSettings.laterTimes) ||
      			((BlacklistSettings.triggerMode == 1) && ("sessions".equals(triggerType)) && 
      			sessionCount >= BlacklistSettings.triggerAmount + BlacklistSettings.triggerIncremental + BlacklistSettings.laterTimes)) {
      			
      			showTrigger = true;
      		} 
      	}
    }
      
    if (showTrigger) {
        final int localDialogTitleColor = dialogTitleColor;
        final int localHeaderTextColor = headerTextColor;
        final int localDialogColor = dialogColor;
        final int localTextColor = textColor;
        final boolean localFeedbackByEmailEnabled = feedbackByEmailEnabled;
        final String localFeedbackEmail = feedbackEmail;
        final boolean localShowicon = showIcon;
        final int localDrawIcon = iconResId;
        final int localButtonTextColor = buttonTextColor;
        final int localButtonBgColor = buttonBgColor;
        final int localDividerColor = dividerColor;
        final int localDividerAlphaColor = dividerAlpha;
        final int localIconTint = iconTint;
        final int localIconSize = iconSize;
        final OnRatingListener localOnRatingListener = onRatingListener;
        final boolean localClosable = true;
    	// Settings are copied onto the dialog's fields, so reassigning builder fields afterwards
    	// does not change a dialog already built.
    	dialog = new RatingDialog(0);
    	dialog.packageName = packageName;
    	dialog.appName = appName;
    	dialog.dialogTitleColor = localDialogTitleColor;
    	dialog.headerTextColor = localHeaderTextColor;
    	dialog.dialogColor = localDialogColor;
    	dialog.textColor = localTextColor;
    	dialog.feedbackByEmailEnabled = localFeedbackByEmailEnabled;
    	dialog.feedbackEmail = localFeedbackEmail;
    	dialog.showIcon = localShowicon;
    	dialog.iconResId = localDrawIcon;
    	dialog.buttonTextColor = localButtonTextColor;
    	dialog.buttonBgColor = localButtonBgColor;
    	dialog.dividerColor = localDividerColor;
    	dialog.dividerAlpha = localDividerAlphaColor;
    	// enableShadow has no builder setting and is always 0; closable is always true.
    	dialog.enableShadow = 0;
    	dialog.iconTint = localIconTint;
    	dialog.iconSize = localIconSize;
    	dialog.closable = localClosable;
    	dialog.onRatingListener = localOnRatingListener;
    
	    // The dialog also receives whether the trigger checks were bypassed.
	    dialog.forced = forced;
    }

    // null when showTrigger stayed false.
    return dialog;
  }
}
