package app.ui;

import androidx.preference.Preference;

import obvovia.brivivan.Home;

public final class PrivacyOptionsUpdater implements SimpleCallback {
    public final Home home;
    public final ConsentManager consentManager;

    public PrivacyOptionsUpdater(Home home, ConsentManager consentManager) {
        this.home = home;
        this.consentManager = consentManager;
    }

    @Override
    public final void onComplete() {
        // Runs later as a callback, so it returns when f.C-style check fails. A screen without
        // "privacy_options" is left alone.
        if (!home.C()) return;
        Preference privacyPref = home.l0("privacy_options");
        if (privacyPref != null) {
            privacyPref.C(consentManager.isPrivacyOptionsRequired());
        }
    }
}
