/* Stands in for an internal class of the Vungle (Liftoff) ads SDK, not served, that androidx.room.y_2's library cases call; it does nothing. */
package com.vungle.ads.internal.load;

public class k {
    public static void a(l_2 loader, Throwable error) {
    }
}
