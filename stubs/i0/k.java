/* Stands in for androidx.core's ResourcesCompat.FontCallback (served) under its obfuscated name;
 * the typeface handed on may be null, as the app's font loader passes it. */
package i0;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

public abstract class k extends ResourcesCompat.FontCallback {
    @Override
    public abstract void onFontRetrieved(@Nullable Typeface typeface);
}
