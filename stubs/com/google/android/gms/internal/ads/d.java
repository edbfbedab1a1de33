// Stand-in for an ads-SDK holder of default track-selection parameters (Mobile Ads is not served).
package com.google.android.gms.internal.ads;

import unnamed.ae5;

public class d {
    public static ae5 j;
}
