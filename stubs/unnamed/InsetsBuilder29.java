// Stand-in for WindowInsetsCompat's BuilderImpl for API 29 (the real Builder picks its own).
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class InsetsBuilder29 extends InsetsBuilder {
    public InsetsBuilder29(WindowInsetsCompat insets) {
        super(insets);
    }
}
