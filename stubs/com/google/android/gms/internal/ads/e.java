/* Stands in for a Mobile Ads SDK adapter (obfuscated e, not served); AdWrapper only holds it. */
package com.google.android.gms.internal.ads;

public class e {
}
