/* Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): an
 * in-memory tree that keeps every value written, by path, and sends nothing anywhere. */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    public static FirebaseDatabase instance;
    /** Everything written so far, by full path ("NumbersCalling/es/612345678/1700000000000"). */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
