/* Stand-in for Play services' GoogleApiClient.ConnectionCallbacks (obfuscated, not served), as e_2's client builder names it. */
package com.google.android.gms.common.api;

public interface f_2 {
}
