/* Stand-in for appcompat's CascadingMenuPopup (package-private, obfuscated) in what VersionHolder reads: g = the
 * submenu handler, i = the showing menus (i_2). */
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class j_2 {
    public final Handler g = new Handler(Looper.getMainLooper());
    public final List i = new ArrayList();
}
