/* Stand-in for androidx.sqlite's SQLiteDriver (library internal, invented name): opens a connection. */
package sqlite;

public interface DatabaseDriver {
    DatabaseConnection createDriver(String fileName);
}
