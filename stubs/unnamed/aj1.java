// Stand-in for androidx Preference.OnPreferenceChangeListener under its obfuscated form m(newValue);
// the real listener call is forwarded to it, so a TaggedDelegate can be set on a preference.
package unnamed;

import androidx.preference.Preference;

import java.io.Serializable;

public interface aj1 extends Preference.OnPreferenceChangeListener {
    boolean m(Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return m((Serializable) newValue);
    }
}
