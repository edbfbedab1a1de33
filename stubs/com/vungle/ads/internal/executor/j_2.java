/*
 * Stand-in for a Vungle ads executor under its obfuscated name (ads SDK, not served): its three
 * posted tasks do nothing, as no ad is ever loaded.
 */
package com.vungle.ads.internal.executor;

public class j_2 {
    public static void a(j_2 executor) {
    }

    public static void b(j_2 executor) {
    }

    public static void c(j_2 executor) {
    }
}
