/* Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration: the database name and its open callback. */
package unnamed;

public final class DatabaseConfiguration {
    public final Object name;
    public final Object callback;

    public DatabaseConfiguration(Object name, Object callback) {
        this.name = name;
        this.callback = callback;
    }
}
