/* Stand-in for Firebase Performance's first-draw listener (obfuscated r3.d_2, not served): a is
 * the view it watches, b its state (b = done, a = callbacks to run). */
package r3;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class d_2 implements ViewTreeObserver.OnDrawListener {
    public final View a;
    public final State b = new State();

    public d_2(View a) {
        this.a = a;
    }

    @Override
    public void onDraw() {
    }

    public static class State {
        public boolean b;
        public final List a = new ArrayList();
    }
}
