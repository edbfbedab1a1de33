/* Stands in for an internal class of the Vungle (Liftoff) ads SDK, not served, that androidx.room.y_2's library cases call; it does nothing. */
package com.vungle.ads.internal.ui;

public class x_2 {
    public static void a(com.vungle.ads.internal.ui.view.n_2 view, String action) {
    }
}
