/* Stand-in for androidx.sqlite's SupportSQLiteOpenHelper in the form VariantHolder names it: openDatabase = the
 * writable database. */
package sqlitehelper;

public interface OpenHelper extends unnamed.OpenHelper {
    Object openDatabase();
}
