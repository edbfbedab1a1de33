// Stand-in for a fetched font (androidx FontsContractCompat.FontInfo as the emoji loader reads it).
package unnamed;

import android.net.Uri;

public final class FontFetchResult {
    public int statusCode;
    public Uri uri;
}
