/* Stand-in for Firebase Messaging shared-preferences accessor under the obfuscated name com.bumptech.glide.d_2. */
package com.bumptech.glide;

import android.util.Pair;
import android.content.Context;
import android.content.SharedPreferences;

public final class d_2 {
    public static SharedPreferences m(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** The ads ping sender: pings go nowhere here. */
    public static void z(Object reporter, String name, Pair... params) {
    }
}
