/* Stand-in for Firebase's FirebaseInstallationsRegistrar (not served): no installations instance is built. */
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(z4.n_2 container) {
        return null;
    }
}
