/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (an immutable-list iterator). */
package com.google.android.gms.internal.common;

import java.util.Iterator;

public class a_2 {
    public final Iterator iterator;

    public a_2(Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}

