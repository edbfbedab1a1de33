/* Stand-in for androidx.core.os.LocaleListCompat (invented name locale.AppLocales). */
package locale;

import android.os.LocaleList;

public final class AppLocales {
    public static final AppLocales EMPTY = new AppLocales(new PlatformLocales(LocaleList.getEmptyLocaleList()));
    public final PlatformLocales locales;

    /**
     * Public here, unlike LocaleListCompat, whose constructor is private and whose instances come
     * from wrap or create.
     */
    public AppLocales(PlatformLocales locales) {
        this.locales = locales;
    }
}
