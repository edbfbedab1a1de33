// Stand-in for Glide's ThumbnailQuery.
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ThumbnailLookup {
    Cursor query(Uri uri);
}
