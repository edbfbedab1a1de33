package com.bumptech.glide;

import android.content.Context;

import unnamed.AdUtils;

/** The app's helper under this name: j(context) is the premium check. */
public final class f_2 {
    private f_2() {
    }

    public static boolean j(Context context) {
        return AdUtils.isPremium(context);
    }

    /** Throws if one of the first count elements is null (used when building a fixed list). */
    public static void s(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
