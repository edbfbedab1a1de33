/*
 * Stands in for the Google Mobile Ads SDK's debug-gesture helper (not served): it watches touches
 * on an ad overlay and can show the ads debug dialog. The stand-in never shows anything.
 */
package app.support;

import android.content.Context;
import android.view.MotionEvent;

public class DebugInfo {
    public final Context context;
    public String adUnitId;
    public String name;
    public String description;

    public DebugInfo(Context context) {
        this.context = context;
    }

    public void onTouch(MotionEvent event) {
    }

    public void showDebugDialog() {
    }
}
