/*
 * Dismissal listener for the UMP consent form: it clears the formShowing flag of the
 * ConsentManager it was built with and logs any form error.
 */
package app.ui;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Callback del dialog de privacidad UMP. */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager strategy;

    public ConsentCallback(ConsentManager strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // The flag is cleared before the error check, so the manager sees the form as closed
        // whether or not the dismissal reported an error.
        strategy.formShowing = false;
        if (formError != null) {
            Log.d("AdStrategy", "UMP privacy options error: " + formError.getMessage());
        }
    }
}
