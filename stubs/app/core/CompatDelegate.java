/* Stand-in for androidx.appcompat.app.AppCompatDelegate's static locale state (invented name
 * app.core.CompatDelegate), as read by StartupTask case 0: the live delegates, the stored locales
 * and the one-shot locale sync flag. */
package app.core;

import collection.CompactSet;
import locale.AppLocales;

public abstract class CompatDelegate {
    public static final CompactSet activeDelegates = new CompactSet();
    public static AppLocales storedLocales;
    public static boolean localeSyncChecked;
}
