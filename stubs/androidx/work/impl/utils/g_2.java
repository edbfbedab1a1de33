/* Stands in for an internal class of WorkManager (androidx.work.impl.utils.CancelWorkRunnable under its obfuscated name): cancels one work spec. */
package androidx.work.impl.utils;

import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

public final class g_2 {
    public static void a(WorkManagerImpl workManager, String workSpecId) {
        workManager.cancelWorkById(UUID.fromString(workSpecId));
    }
}
