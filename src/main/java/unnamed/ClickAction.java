/*
 * Click handler of the settings "privacy_options" preference: opens the consent SDK's privacy
 * options form on the settings screen's activity; ConsentCallback clears formShowing when the
 * form is dismissed.
 */
package unnamed;

import android.app.Activity;

import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;

import app.ui.ConsentCallback;
import app.ui.ConsentManager;

public final class ClickAction implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final ConsentManager consentManager;

    public ClickAction(SettingsFragment fragment, ConsentManager consentManager, byte kind) {
        this.fragment = fragment;
        this.consentManager = consentManager;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = fragment.m();
        if (activity != null) {
            consentManager.formShowing = true;
            UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentCallback(consentManager));
        }
        return true;
    }
}
