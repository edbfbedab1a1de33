/*
 * Supplies one of two data store files in the context's data store directory: kind 0 gives the
 * session configs file and any other kind gives the session data file. Each call resolves the file
 * again and null-checks it before returning it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class DataStoreFileProvider implements FileProvider {

    public final Context context;
   
   public final byte kind;

   public DataStoreFileProvider(Context context, byte kind) {

      this.kind = kind;
      this.context = context;

   }

    @Override
   public Object invoke() {
        switch (this.kind) {
            case 0 -> {
                File file = Preconditions3.dataStoreFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                FileUtils.checkNotNull(file);
                return file;
            }
            default -> {
                File file = Preconditions3.dataStoreFile(this.context, "firebaseSessions/sessionDataStore.data");
                FileUtils.checkNotNull(file);
                return file;
            }
        }
    }

}
