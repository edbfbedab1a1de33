// Stand-in for WindowInsetsCompat's BuilderImpl for API 31 (the real Builder picks its own).
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class InsetsBuilder31 extends InsetsBuilder {
    public InsetsBuilder31(WindowInsetsCompat insets) {
        super(insets);
    }
}
