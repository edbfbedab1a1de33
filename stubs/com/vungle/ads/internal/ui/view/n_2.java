/* Stands in for an internal class of the Vungle (Liftoff) ads SDK (not served), named by androidx.room.y_2 kind 17. */
package com.vungle.ads.internal.ui.view;

public class n_2 {
}
