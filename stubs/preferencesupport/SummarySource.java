/*
 * Stands in for androidx.preference.Preference.SummaryProvider under an invented name.
 */
package preferencesupport;

import androidx.preference.Preference;

public interface SummarySource extends Preference.SummaryProvider<Preference> {
}
