// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// r(view, insets) is a window-insets listener.
package unnamed;

import android.view.View;

public interface mc1 {
    sw2 r(View view, sw2 insets);
}
