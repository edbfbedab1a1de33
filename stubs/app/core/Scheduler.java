/* Stand-in for AppCompatDelegate.Api33Impl's LocaleManager calls (invented name app.core.Scheduler):
 * maps onto android.app.LocaleManager.getApplicationLocales / setApplicationLocales. */
package app.core;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class Scheduler {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
