/* Stands in for the Mobile Ads SDK's AdErrorParcel (obfuscated zze, not served); only named in
 * AdLoaderCallback's signature. */
package com.google.android.gms.ads.internal.client;

public class zze {
}
