/* Stands in for an internal class of Firebase Performance (not served) that androidx.room.y_2 kind 8 fills: its preferences. */
package db;

import android.content.SharedPreferences;

public class PerfPreferenceCache {
    public SharedPreferences preferences;
}
