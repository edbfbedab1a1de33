// Stand-in for androidx Preference.OnPreferenceChangeListener under the form the merged
// CompositeHandler implements, onPreferenceChange(newValue); the real listener call is forwarded.
package unnamed;

import androidx.preference.Preference;

import java.io.Serializable;

public interface Lifecycle extends Preference.OnPreferenceChangeListener {
    boolean onPreferenceChange(Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return onPreferenceChange((Serializable) newValue);
    }
}
