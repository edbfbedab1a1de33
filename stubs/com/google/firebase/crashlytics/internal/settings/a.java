// Stand-in for Crashlytics' SettingsProvider (Crashlytics internal, not served).
package com.google.firebase.crashlytics.internal.settings;

public class a {
}
