/*
 * Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper as built for a no-backup-directory
 * configuration (name, open callback, useNoBackupDirectory, allowDataLossOnRecovery).
 */
package unnamed;

import android.content.Context;

public final class DatabaseOpenHelper implements OpenHelper {
    public final Context context;
    public final String name;
    public final Object callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public DatabaseOpenHelper(Context context, String name, Object callback, boolean useNoBackupDirectory,
            boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
