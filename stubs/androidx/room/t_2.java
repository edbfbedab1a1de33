/* Room's RoomDatabase.MigrationContainer under an obfuscated name: the real class; b(m) =
 * addMigrations(m). */
package androidx.room;

import androidx.room.migration.Migration;

public class t_2 extends RoomDatabase.MigrationContainer {
    public t_2(int kind) {
    }

    public void b(Migration migration) {
        addMigrations(migration);
    }
}
