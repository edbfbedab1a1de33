/*
 * The rate-the-app dialog built by RatingDialogBuilder (a framework DialogFragment, shown from
 * MainActivity.showRateDialog). A header with the app icon and name (and a close cross), a star
 * bar, and the buttons: Rate now (4 or 5 stars), Tell us what to improve (1 to 3 stars), Later,
 * Never and Share. The daltetro.rateme listeners do the work of each button.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import daltetro.rateme.DismissClickListener;
import daltetro.rateme.FeedbackRequestClickListener;
import daltetro.rateme.LaterClickListener;
import daltetro.rateme.NeverClickListener;
import daltetro.rateme.OnRatingListener;
import daltetro.rateme.RateClickListener;
import daltetro.rateme.ShareClickListener;
import obvovia.brivivan.R;

/**
 * The dialog is its own star-bar listener, so each star change toggles the Rate now and feedback
 * buttons.
 */
public class RatingDialog extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    /** Tag number written in the dialog's debug logs. */
    public static int requestCode = 0;

    public final int style;
    /**
     * The fields are public and must be set before the dialog is shown. A null packageName is what
     * onCreateDialog treats as "not set up".
     */
    public String packageName;
    public String appName;
    public int dialogTitleColor;
    public int headerTextColor;
    public int dialogColor;
    public int textColor;
    public boolean feedbackByEmailEnabled;
    public String feedbackEmail;
    public boolean showIcon;
    /**
     * An iconResId of 0 shows no icon even when showIcon is true.
     */
    public int iconResId;
    public int buttonTextColor;
    public int buttonBgColor;
    public int dividerColor;
    public int dividerAlpha;
    public int enableShadow;
    public int iconTint;
    public int iconSize;
    /**
     * When true, the header gets a close cross that dismisses through DismissClickListener.
     */
    public boolean closable;
    public boolean forced;
    public OnRatingListener onRatingListener;
    /**
     * These three views are null until onCreateDialog runs, and onRatingChanged relies on them
     * being there.
     */
    public RatingBar ratingBar;
    public Button rateButton;
    public Button feedbackButton;

    public RatingDialog() {
        this(0);
    }

    public RatingDialog(int style) {
        this.style = style;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // A dialog recreated by the system has lost the builder's values: it closes itself.
        if (packageName == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(dialogColor);

        LinearLayout header = new LinearLayout(activity);
        header.setBackgroundColor(dialogTitleColor);
        // Spacing is in dp turned to pixels by dp(): at density 2.0, 16 becomes 32 px.
        header.setPadding(dp(16), dp(16), dp(16), dp(16));
        if (showIcon && iconResId != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconResId);
            header.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        }
        TextView title = new TextView(activity);
        // rate_title is a format string that takes the app name as its argument.
        title.setText(activity.getString(R.string.rate_title, appName));
        title.setTextColor(headerTextColor);
        title.setTextSize(18);
        title.setPadding(dp(12), 0, dp(12), 0);
        // Width 0 with weight 1 lets the title fill the space left over, which pushes the close
        // cross to the end of the header.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (closable) {
            TextView close = new TextView(activity);
            close.setText("\u2715");
            close.setTextColor(headerTextColor);
            close.setOnClickListener(new DismissClickListener(this));
            header.addView(close);
        }
        root.addView(header);

        View divider = new View(activity);
        divider.setBackgroundColor(dividerColor);
        // The divider spans the full width and is 1 dp tall.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        TextView message = new TextView(activity);
        message.setText(R.string.rate_message);
        message.setTextColor(textColor);
        message.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.addView(message);

        ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // A step of 1 keeps the rating at whole stars, so onRatingChanged only sees 0 to 5.
        ratingBar.setStepSize(1f);
        ratingBar.setProgressTintList(ColorStateList.valueOf(dividerAlpha));
        ratingBar.setOnRatingBarChangeListener(this);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        root.addView(ratingBar, barParams);

        rateButton = addButton(root, R.string.rate_now, new RateClickListener(this));
        feedbackButton = addButton(root, R.string.rate_feedback, new FeedbackRequestClickListener(this));
        // Both buttons stay hidden until a star is picked; onRatingChanged shows the right one.
        rateButton.setVisibility(View.GONE);
        feedbackButton.setVisibility(View.GONE);
        // This row keeps the default horizontal orientation, so addButton gives each of the three
        // buttons width 0 and weight 1, making three equal columns.
        LinearLayout row = new LinearLayout(activity);
        addButton(row, R.string.rate_later, new LaterClickListener(this));
        addButton(row, R.string.rate_never, new NeverClickListener(this));
        addButton(row, R.string.rate_share, new ShareClickListener(this));
        root.addView(row);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    /** Four or five stars offer the store; one to three stars offer the feedback form. */
    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // 4 or 5 stars show only the rate button, and 1 to 3 only the feedback button. For
        // example, 3 shows feedback, 4 shows rate and 0 hides both.
        rateButton.setVisibility(rating >= 4f ? View.VISIBLE : View.GONE);
        feedbackButton.setVisibility(rating > 0f && rating < 4f ? View.VISIBLE : View.GONE);
    }

    private Button addButton(LinearLayout parent, int textRes, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(textRes);
        button.setTextColor(buttonTextColor);
        button.setBackgroundColor(buttonBgColor);
        button.setOnClickListener(listener);
        // Buttons fill the width in a vertical parent and share it by weight in a horizontal one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                parent.getOrientation() == LinearLayout.VERTICAL ? ViewGroup.LayoutParams.MATCH_PARENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(dp(8), dp(4), dp(8), dp(4));
        parent.addView(button, params);
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel and needs an attached activity, since getActivity supplies
        // the display density.
        return Math.round(value * getActivity().getResources().getDisplayMetrics().density);
    }
}
