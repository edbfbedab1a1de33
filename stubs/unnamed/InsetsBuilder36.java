// Stand-in for WindowInsetsCompat's BuilderImpl for API 36 (the real Builder picks its own).
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class InsetsBuilder36 extends InsetsBuilder {
    public InsetsBuilder36(WindowInsetsCompat insets) {
        super(insets);
    }
}
