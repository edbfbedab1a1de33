/* Stand-in for com.google.firebase.database.DatabaseReference: a path in the in-memory
 * FirebaseDatabase stand-in; setValue stores the value under that path. */
package com.google.firebase.database;

public class DatabaseReference {
    public final FirebaseDatabase database;
    public final String path;

    public DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(database, path.endsWith("/") ? path + pathString : path + "/" + pathString);
    }

    public void setValue(Object value) {
        synchronized (database) {
            database.values.put(path, value);
        }
    }
}
