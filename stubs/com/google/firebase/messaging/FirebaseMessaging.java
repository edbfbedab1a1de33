// Stand-in for com.google.firebase.messaging.FirebaseMessaging (FCM is not served): the app handle,
// context, metadata and token store the pasted token code reads, and getToken, which answers with
// this installation's token: a random installation id (kept in the token store) with a suffix.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import unnamed.FirebaseAppHandle;
import unnamed.Task2;
import unnamed.TokenStore;
import unnamed.UiHelper;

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

    public static FirebaseMessaging getInstance() {
        FirebaseMessaging messaging = new FirebaseMessaging();
        messaging.b = FirebaseApp.getInstance().getApplicationContext();
        return messaging;
    }

    public Task2 getToken() {
        SharedPreferences prefs = c(b).prefs;
        String fid = prefs.getString("fid", null);
        if (fid == null) {
            fid = UiHelper.randomBase64Id();
            prefs.edit().putString("fid", fid).commit();
        }
        Task2 task = new Task2();
        task.trySetResult(fid + ":token");
        return task;
    }
}
