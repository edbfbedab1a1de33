/* Stands in for a Mobile Ads SDK request object (obfuscated zzfqc, not served); LabeledAdRequest
 * only holds it. */
package com.google.android.gms.internal.ads;

public class zzfqc {
}
