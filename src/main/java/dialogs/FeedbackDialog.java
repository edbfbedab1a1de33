/*
 * Feedback form opened from the rating dialog after a low rating (FeedbackRequestClickListener,
 * which passes the colours, the support address, the rating and the listener as arguments). Send
 * opens an email to the support address with the text typed and reports LOW_RATING_GAVE_FEEDBACK;
 * Cancel (FeedbackCancelClickListener) reports the refusal.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import daltetro.rateme.FeedbackCancelClickListener;
import daltetro.rateme.OnRatingListener;
import obvovia.brivivan.R;

public class FeedbackDialog extends DialogFragment implements View.OnClickListener {
    /** Tag number written in the dialog's debug logs. */
    public static int requestCode = 0;

    public final int style;
    public OnRatingListener onRatingListener;
    public EditText feedbackText;

    public FeedbackDialog() {
        this(0);
    }

    public FeedbackDialog(int style) {
        this.style = style;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Bundle args = getArguments();
        onRatingListener = args.getParcelable("on-action-listener");
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(args.getInt("dialog-color"));
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(R.string.feedback_title);
        title.setTextColor(args.getInt("header-text-color"));
        title.setTextSize(18);
        root.addView(title);
        feedbackText = new EditText(activity);
        feedbackText.setTextColor(args.getInt("text-color"));
        feedbackText.setMinLines(3);
        root.addView(feedbackText);

        LinearLayout row = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText(R.string.feedback_cancel);
        cancel.setOnClickListener(new FeedbackCancelClickListener(this));
        Button send = new Button(activity);
        send.setText(R.string.feedback_send);
        send.setOnClickListener(this);
        row.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(send, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(row);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    /** Send: an email to the support address with the app name as subject and the typed text. */
    @Override
    public void onClick(View v) {
        Bundle args = getArguments();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email")));
        intent.putExtra(Intent.EXTRA_SUBJECT, args.getString("app-name"));
        intent.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("a", "No email app for the feedback");
        }
        dismiss();
        onRatingListener.onRatingAction(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
    }
}
