// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// n() builds track definitions for a renderer (ads SDK track selection).
package unnamed;

import java.util.List;

public interface vh0 {
    List n(int rendererIndex, yq3 group, int[] formatSupport);
}
