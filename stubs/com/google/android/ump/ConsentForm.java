/*
 * Stand-in for com.google.android.ump.ConsentForm (Google User Messaging Platform, not served
 * here). No form is ever loaded, so nothing implements it; callers only hold and show one.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
