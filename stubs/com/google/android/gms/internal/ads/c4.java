/* Stands in for a Mobile Ads SDK worker (obfuscated c4, not served): c() runs its step, which does
 * nothing here, and f is the executor it posts to. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class c4 {
    public Executor f;

    public void c() {
    }
}
