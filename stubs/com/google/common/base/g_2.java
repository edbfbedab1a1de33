/* Stand-in for Guava Preconditions.checkNotNull(reference, name) under the obfuscated name com.google.common.base.g_2. */
package com.google.common.base;

public final class g_2 {
    public static Object h(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
        return reference;
    }
}

