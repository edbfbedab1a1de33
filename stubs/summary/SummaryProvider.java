/* Stands in for androidx.preference's Preference.SummaryProvider (served) under the invented name
 * SharedHelper implements: provideSummary = summaryOf. */
package summary;

import androidx.preference.Preference;

public interface SummaryProvider extends Preference.SummaryProvider<Preference> {
    CharSequence summaryOf(Preference preference);

    @Override
    default CharSequence provideSummary(Preference preference) {
        return summaryOf(preference);
    }
}
