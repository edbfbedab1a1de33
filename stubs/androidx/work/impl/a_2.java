/* Stands in for an internal class of WorkManager (androidx.work.impl.ExecutionListener under its obfuscated name) that androidx.room.y_2 kind 1 notifies. */
package androidx.work.impl;

import model.WorkId;

public interface a_2 {
    void e(WorkId id, boolean needsReschedule);
}
