// Stand-in for WindowInsetsCompat's BuilderImpl for API 35 (the real Builder picks its own).
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class InsetsBuilder35 extends InsetsBuilder {
    public InsetsBuilder35(WindowInsetsCompat insets) {
        super(insets);
    }
}
