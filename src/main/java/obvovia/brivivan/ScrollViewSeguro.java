/*
 * ScrollView that logs an IllegalArgumentException from its parent's size-change handling as a
 * warning instead of letting it escape, so that exception never breaks the resize.
 */
package obvovia.brivivan;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class ScrollViewSeguro extends ScrollView {

    public ScrollViewSeguro(Context context) {
        super(context);
    }

    public ScrollViewSeguro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (IllegalArgumentException e) {

            Log.w("ScrollViewSeguro", "onSizeChanged con el foco fuera del arbol", e);
        }
    }
}
