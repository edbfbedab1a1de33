// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// p(uri) queries a thumbnail path.
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface bv1 {
    Cursor p(Uri uri);
}
