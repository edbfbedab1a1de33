/* Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (obfuscated): h = setFlags, g = setLinkUri. */
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface f_2 {
    void setExtras(Bundle extras);

    void h(int flags);

    void g(Uri uri);

    i_2 build();
}
