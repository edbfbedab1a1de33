// Stand-in for DataStore's CorruptionHandler.
package unnamed;

import androidx.datastore.core.CorruptionException;

public interface CorruptionCallback {
    Object handleCorruption(CorruptionException exception);
}
