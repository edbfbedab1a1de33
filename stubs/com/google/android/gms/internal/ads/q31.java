/* Stand-in for a Mobile Ads signal source (obfuscated, not served): a_7 gives the signals future. */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface q31 {
    ListenableFuture a_7();
}
