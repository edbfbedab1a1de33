/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served) that
 * CallbackMultiplexer kind 0 notifies on page changes; nothing in the app builds one.
 */
package com.google.android.gms.internal.ads;

public class zr1 {
    public void c(boolean userInitiated) {
    }
}
