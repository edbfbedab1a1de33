/* Stand-in for the Material MaterialAttributes.resolve helper under the obfuscated name com.bumptech.glide.c_2. */
package com.bumptech.glide;

import android.content.Context;
import android.util.TypedValue;

public final class c_2 {
    /** The resolved theme attribute, or null when the theme does not define it. */
    public static TypedValue o(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrRes, value, true) ? value : null;
    }
}

