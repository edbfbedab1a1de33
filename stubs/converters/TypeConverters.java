/* Stands in for WorkManager's WorkTypeConverters (served, 2.7.1) under the invented name: the
 * column converters the WorkSpec insert calls. The network-request column (2.10) has no 2.7.1
 * counterpart and is written empty, as 2.10 writes it for no request. */
package converters;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

public final class TypeConverters {
    private TypeConverters() {
    }

    public static int stateToInt(WorkInfo.State state) {
        return WorkTypeConverters.stateToInt(state);
    }

    public static int networkTypeToInt(NetworkType networkType) {
        return WorkTypeConverters.networkTypeToInt(networkType);
    }

    public static byte[] triggersToBytes(Object networkRequest) {
        return new byte[0];
    }

    public static byte[] triggersToBlob(ContentUriTriggers triggers) {
        return WorkTypeConverters.contentUriTriggersToByteArray(triggers);
    }
}
