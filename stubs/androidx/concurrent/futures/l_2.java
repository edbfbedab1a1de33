/* CallbackToFutureAdapter.getFuture under an obfuscated name (not served here): starts the work at once. */
package androidx.concurrent.futures;

public final class l_2 {
    private l_2() {
    }

    public static void e(Runnable start) {
        start.run();
    }

    public static k e(androidx.privacysandbox.ads.adservices.java.internal.a_2 resolver) {
        return new k();
    }
}
