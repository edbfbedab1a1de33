// Stand-in for an ads-SDK immutable list under its obfuscated name (Mobile Ads is not served).
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.md5;

public class zzgxm {
    public static md5 b;

    public static List B(int count, Object[] items) {
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(items, count)));
    }
}
