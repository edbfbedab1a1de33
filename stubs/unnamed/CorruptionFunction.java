// Stand-in for the Kotlin function DataStore's ReplaceFileCorruptionHandler wraps.
package unnamed;

import androidx.datastore.core.CorruptionException;

public interface CorruptionFunction {
    Object invoke(CorruptionException exception);
}
