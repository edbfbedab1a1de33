/*
 * Stand-in for a Vungle ads presenter under its obfuscated name (ads SDK, not served): its three
 * posted steps do nothing, as no ad is ever shown.
 */
package com.vungle.ads.internal.presenter;

public class r_2 {
    public static void c(r_2 presenter) {
    }

    public static void d(r_2 presenter) {
    }

    public static void e(r_2 presenter) {
    }
}
