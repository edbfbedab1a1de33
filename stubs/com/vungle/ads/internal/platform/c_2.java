/* Stands in for an internal class of the Vungle (Liftoff) ads SDK, not served, that androidx.room.y_2's library cases call; it does nothing. */
package com.vungle.ads.internal.platform;

public class c_2 {
    public static void a(c_2 platform, callbacks.ResultListener listener) {
    }
}
