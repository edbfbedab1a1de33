/*
 * Stands in for Room's SupportSQLiteOpenHelper.Factory under the invented name the merged classes
 * list in their implements clauses; only PremiumVerificationListener's role builds a helper.
 */
package unnamed;

public interface DatabaseFactory {
    default OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        throw new UnsupportedOperationException();
    }
}
