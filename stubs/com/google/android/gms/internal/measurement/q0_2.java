/* Stand-in for Play services' protobuf ExtensionRegistryLite (obfuscated q0_2, not served): b is
 * the empty registry. */
package com.google.android.gms.internal.measurement;

public final class q0_2 {
    public static final q0_2 b = new q0_2();
}
