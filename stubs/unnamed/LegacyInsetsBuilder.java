// Stand-in for WindowInsetsCompat's BuilderImpl before API 29 (the real Builder picks its own).
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class LegacyInsetsBuilder extends InsetsBuilder {
    public LegacyInsetsBuilder(WindowInsetsCompat insets) {
        super(insets);
    }
}
