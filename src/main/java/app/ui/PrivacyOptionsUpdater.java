package app.ui;

import androidx.preference.Preference;

import unnamed.SettingsFragment;

public final class PrivacyOptionsUpdater implements SimpleCallback {
    public final SettingsFragment home;
    public final ConsentManager consentManager;

    public PrivacyOptionsUpdater(SettingsFragment home, ConsentManager consentManager) {
        this.home = home;
        this.consentManager = consentManager;
    }

    @Override
    public final void onComplete() {
        // Runs later as a callback, so it returns when the screen is no longer added. A screen without
        // "privacy_options" is left alone.
        if (!home.A()) return;
        Preference privacyPref = home.j0("privacy_options");
        if (privacyPref != null) {
            privacyPref.setVisible(consentManager.isPrivacyOptionsRequired());
        }
    }
}
