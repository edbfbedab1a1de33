/* Stand-in for androidx.core.os.LocaleListPlatformWrapper (invented name locale.PlatformLocales). */
package locale;

import android.os.LocaleList;

public final class PlatformLocales {
    public final LocaleList list;

    public PlatformLocales(LocaleList list) {
        this.list = list;
    }
}
