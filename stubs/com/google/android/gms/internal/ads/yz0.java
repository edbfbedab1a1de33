/* Stand-in for a Mobile Ads internal (obfuscated, not served) that AdsLog names: the splitter's chunk iterator. */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public class yz0 implements Iterator<Object> {
    private final Iterator<String> chunks;

    public yz0(Iterator<String> chunks) {
        this.chunks = chunks;
    }

    @Override
    public boolean hasNext() {
        return chunks.hasNext();
    }

    @Override
    public Object next() {
        return chunks.next();
    }
}
