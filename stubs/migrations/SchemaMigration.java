/* Stands in for Room's Migration under the invented name migrations.SchemaMigration: the real class,
 * with its two versions also as fromVersion and toVersion. */
package migrations;

import androidx.room.migration.Migration;

public abstract class SchemaMigration extends Migration {
    public final int fromVersion;
    public final int toVersion;

    public SchemaMigration(int fromVersion, int toVersion) {
        super(fromVersion, toVersion);
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }
}
