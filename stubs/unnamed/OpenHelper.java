/* Stands in for androidx.sqlite's SupportSQLiteOpenHelper under the invented name the merged classes
 * use (as DatabaseFactory does for its Factory); nothing calls its members here. */
package unnamed;

public interface OpenHelper {
}
