/*
 * Stands in for androidx.preference.Preference.OnPreferenceClickListener under an invented name.
 */
package preferencesupport;

import androidx.preference.Preference;

public interface ClickAction extends Preference.OnPreferenceClickListener {
}
