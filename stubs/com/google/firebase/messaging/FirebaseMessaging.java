// Stand-in for com.google.firebase.messaging.FirebaseMessaging (FCM is not served): the app handle,
// context, metadata and token store the pasted token code reads.
package com.google.firebase.messaging;

import android.content.Context;

import unnamed.FirebaseAppHandle;
import unnamed.TokenStore;

public class FirebaseMessaging {
    public static final class Metadata {
        public String getAppVersion() {
            return "1";
        }
    }

    private static TokenStore store;
    public FirebaseAppHandle a;
    public Context b;
    public Metadata h;

    public static synchronized TokenStore c(Context context) {
        if (store == null) {
            store = new TokenStore();
            store.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        }
        return store;
    }
}
