/* Stands in for an internal class of AndroidX core (ResourcesCompat.FontCallback under an invented name) that androidx.room.y_2 kind 14 calls back. */
package fonts;

import android.graphics.Typeface;

public interface FontLoadCallback {
    void onFontRetrieved(Typeface typeface);
}
