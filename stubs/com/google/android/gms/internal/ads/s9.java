/* Stands in for a Mobile Ads SDK signals object (obfuscated s9, not served); the wrappers only hold it. */
package com.google.android.gms.internal.ads;

public class s9 {
}
