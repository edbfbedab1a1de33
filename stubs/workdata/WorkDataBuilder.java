/* Stands in for WorkManager's Data serialisation (served) under the invented name: toBytes =
 * Data.toByteArrayInternal. */
package workdata;

import androidx.work.Data;

public final class WorkDataBuilder {
    private WorkDataBuilder() {
    }

    public static byte[] toBytes(Data data) {
        return Data.toByteArrayInternal(data);
    }
}
