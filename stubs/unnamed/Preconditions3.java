/* Stands in for androidx.datastore's Context.dataStoreFile (not served) under the invented name
 * Preconditions3: the named file in the app's datastore directory. */
package unnamed;

import android.content.Context;

import java.io.File;

public final class Preconditions3 {
    public static File dataStoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
