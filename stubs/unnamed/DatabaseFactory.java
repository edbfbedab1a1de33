/*
 * Stands in for an interface the merged classes list under this invented name: Room's
 * SupportSQLiteOpenHelper.Factory (PremiumVerificationListener: createOpenHelper) and a
 * three-argument library function (ObjectWrapper2: apply2). Each implementer overrides only its own
 * method.
 */
package unnamed;

public interface DatabaseFactory {
    default OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        throw new UnsupportedOperationException();
    }

    default Object apply2(ValueSource source, Object scope, Object combiner) {
        throw new UnsupportedOperationException();
    }
}
