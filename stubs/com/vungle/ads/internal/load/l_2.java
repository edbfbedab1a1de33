/* Stands in for an internal class of the Vungle (Liftoff) ads SDK (not served), named by androidx.room.y_2 kind 4. */
package com.vungle.ads.internal.load;

public class l_2 {
}
