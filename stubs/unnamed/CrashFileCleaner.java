// Stand-in for Crashlytics' CrashlyticsReportPersistence (not served): deletes report files.
package unnamed;

import java.io.File;
import java.util.List;

public final class CrashFileCleaner {
    public CrashFileStore fileStore;

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
