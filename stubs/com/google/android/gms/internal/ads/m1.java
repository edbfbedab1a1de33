// Stand-in for a Google Mobile Ads internal error/result type (GMS ads, not served).
package com.google.android.gms.internal.ads;

public class m1 {
}
