/*
 * Stands in for androidx.preference.Preference.OnPreferenceChangeListener under the invented name
 * the A code uses, in the one-argument form it implements: onPreferenceChange(newValue).
 */
package unnamed;

import androidx.preference.Preference;

import java.io.Serializable;

public interface PreferenceChangeHandler extends Preference.OnPreferenceChangeListener {
    boolean onPreferenceChange(Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return onPreferenceChange((Serializable) newValue);
    }
}
