/* Stands in for an internal class of the Vungle (Liftoff) ads SDK, not served, that androidx.room.y_2's library cases call; it does nothing. */
package com.vungle.ads.internal.persistence;

public class FilePreferences {
    public static void a(java.io.File file, java.util.HashMap<String, Object> values) {
    }
}
