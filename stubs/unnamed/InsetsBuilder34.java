// Stand-in for WindowInsetsCompat's BuilderImpl for API 34 (the real Builder picks its own).
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class InsetsBuilder34 extends InsetsBuilder {
    public InsetsBuilder34(WindowInsetsCompat insets) {
        super(insets);
    }
}
