/* Stands in for Play services measurement's preferences holder (GMS internal, not served) under the
 * invented name app.brivivan.ui.PreferenceStore: it hands out its SharedPreferences. */
package app.brivivan.ui;

import android.content.SharedPreferences;

public interface PreferenceStore {
    SharedPreferences getPreferences();
}
