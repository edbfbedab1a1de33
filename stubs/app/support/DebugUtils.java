/* Stands in for the Google Mobile Ads SDK's debug-menu utilities (not served): opens a link. */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DebugUtils {
    public static void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
