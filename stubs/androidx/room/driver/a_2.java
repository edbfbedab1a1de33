/* Stand-in for Room's SupportSQLiteConnection (obfuscated; room 2.2.5 has no drivers): the database it wraps. */
package androidx.room.driver;

import sqlite.DatabaseConnection;

public class a_2 implements DatabaseConnection {
    public final Object database;

    public a_2(Object database) {
        this.database = database;
    }
}
