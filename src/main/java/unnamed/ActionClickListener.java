/*
 * Performs one of three click actions chosen by type: two navigations from a number-details
 * screen, or dismissal of a displayed in-app message. What source and view hold depends on type,
 * so each case casts them differently.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

import app.ui.ActionNumberDetailsToComments;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.NumberDetails;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumber;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final byte type;
    /**
     * Holds a NumberDetails for types 0 and 1 and an InAppMessageDisplay for any other type. A
     * mismatch fails with ClassCastException only when clicked.
     */
    public final Object source;
    /**
     * Used as a View for types 0 and 1 and as an Activity otherwise.
     */
    public final KeyEvent.Callback view;

    public ActionClickListener(Object source, KeyEvent.Callback view, byte type) {
        this.type = type;
        this.source = source;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Log.v("Lookup", "menuTextView2 clicked");
                // The number is passed through a static field on MainActivity before navigating.
                MainActivity.selectedNumber = ((NumberDetails) source).spamNumber.phoneNumber;
                NumberDetails.navigateToNumberDetails((View) this.view, new ActionOnlyNavDirections(R.id.action_NumberDetailsFragment_to_AddManuallyFragment));
                break;
            case 1:
                Log.v("Lookup", "menuTextView3 coicked");
                NumberDetails cur = (NumberDetails) source;
                View view2 = (View) this.view;
                SpamNumber sn2 = cur.spamNumber;
                // Unlike case 0, the spam number travels inside the directions object.
                NumberDetails.navigateToNumberDetails(view2, new ActionNumberDetailsToComments(sn2));
                break;
            default:
                InAppMessageDisplay manager = (InAppMessageDisplay) source;
                DisplayCallbacks callbacks = manager.callbacks;
                // If callbacks are absent, the message is still dismissed, just without a report.
                if (callbacks != null) {
                    ((DisplayCallbacksImpl) callbacks).messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK);
                }
                Activity activity = (Activity) this.view;
                FiamLog.logd("Dismissing fiam");
                manager.removeDisplayedFiam(activity);
                // Clearing both fields means a repeated click reports no second dismissal, because
                // callbacks is then null.
                manager.currentMessage = null;
                manager.callbacks = null;
                break;
        }
    }
};
