/* Stand-in for Play services' GoogleApiClient.OnConnectionFailedListener (obfuscated, not served), as e_2's client builder names it. */
package com.google.android.gms.common.api;

public interface g_2 {
}
