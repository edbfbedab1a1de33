/* Stand-in for the Vungle ads analytics client (ads SDK, not served): it records nothing. */
package com.vungle.ads.internal;

public final class AnalyticsClient {
    public static void a(com.vungle.ads.internal.executor.j_2 executor) {
    }
}
