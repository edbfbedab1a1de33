/* Stand-in for a Mobile Ads internal (obfuscated, not served) that AdsLog names: the fixed-length strategy of its
 * text splitter, here Guava's Splitter.fixedLength(4000). */
package com.google.android.gms.internal.ads;

import com.google.common.base.Splitter;

public class zz0 {
    public Object h(Object splitter, CharSequence text) {
        return new yz0(Splitter.fixedLength(4000).split(text).iterator());
    }
}
