/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (an immutable list). */
package com.google.android.gms.internal.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class zzah {
    public static final a_2 b = new a_2(Collections.emptyIterator());
    public final List<Object> items;

    public zzah(List<Object> items) {
        this.items = items;
    }

    public static zzah q() {
        return new zzah(Collections.emptyList());
    }

    public static zzah u(int size, Object[] items) {
        return new zzah(Arrays.asList(Arrays.copyOf(items, size)));
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<Object> j() {
        return items;
    }

    public a_2 listIterator(int index) {
        return new a_2(items.listIterator(index));
    }
}

