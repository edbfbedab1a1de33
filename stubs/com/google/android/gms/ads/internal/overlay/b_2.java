/* Stands in for the Mobile Ads SDK's ad-overlay controller (obfuscated b_2), which is not served:
 * it keeps the host activity (b) and the close reason (x); C0 (onCreate) shows nothing. */
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Bundle;

public class b_2 {
    public static int y;
    public final Activity b;
    public int x;

    public b_2(Activity activity) {
        this.b = activity;
    }

    public void C0(Bundle savedInstanceState) {
    }

    public Listener d;

    public interface Listener {
        void u0();
    }
}
