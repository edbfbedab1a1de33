/* Stand-in for androidx.sqlite's SQLiteConnection (library internal, invented name). */
package sqlite;

public interface DatabaseConnection {
}
