/* Stand-in for androidx.core's ContentInfoCompat.Compat (obfuscated): i = the wrapped ContentInfo, a = clip,
 * m = source, b = flags. */
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface d_2 {
    ContentInfo i();

    ClipData a();

    int m();

    int b();
}
