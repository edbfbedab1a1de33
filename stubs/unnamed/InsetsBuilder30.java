// Stand-in for WindowInsetsCompat's BuilderImpl for API 30 (the real Builder picks its own).
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class InsetsBuilder30 extends InsetsBuilder {
    public InsetsBuilder30(WindowInsetsCompat insets) {
        super(insets);
    }
}
