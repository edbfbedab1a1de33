/* Stand-in for androidx.core.os.LocaleListCompat.forLanguageTags (invented name): maps onto
 * android.os.LocaleList.forLanguageTags. */
package app.core;

import android.os.LocaleList;

public final class LocaleLists {
    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
