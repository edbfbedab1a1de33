// Stand-in for androidx TypefaceCompat's implementation object (TypefaceCompatBaseImpl, internal).
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public interface TypefaceBuilder {
    Typeface createFromFonts(Context context, FontFetchResult[] fonts, int style);
}
