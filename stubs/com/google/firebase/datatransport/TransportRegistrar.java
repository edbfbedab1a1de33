/* Stand-in for Firebase's TransportRegistrar (not served): no transport factory is built. */
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(z4.n_2 container) {
        return null;
    }

    public static Object b(z4.n_2 container) {
        return null;
    }

    public static Object c(z4.n_2 container) {
        return null;
    }
}
