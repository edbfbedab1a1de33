// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// h(view) is an accessibility view command.
package unnamed;

import android.view.View;

public interface eh2 {
    boolean h(View view);
}
