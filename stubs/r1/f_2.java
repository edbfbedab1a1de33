/*
 * Stands in for androidx.preference.Preference.OnPreferenceChangeListener under B's obfuscated
 * name: h(newValue) = onPreferenceChange.
 */
package r1;

import androidx.preference.Preference;

public interface f_2 extends Preference.OnPreferenceChangeListener {
    boolean h(Object newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return h(newValue);
    }
}
