// Stand-in for a Google Mobile Ads internal class (GMS ads, not served).
package com.google.android.gms.ads.internal.client.hsdp;

public class HsdpDeepLinkServiceWrapper {
}
