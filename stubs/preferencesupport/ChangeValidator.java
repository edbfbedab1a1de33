/*
 * Stands in for androidx.preference.Preference.OnPreferenceChangeListener under an invented name,
 * in the one-argument form the code implements: onPreferenceChange(newValue).
 */
package preferencesupport;

import androidx.preference.Preference;

public interface ChangeValidator extends Preference.OnPreferenceChangeListener {
    boolean onPreferenceChange(Object newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return onPreferenceChange(newValue);
    }
}
