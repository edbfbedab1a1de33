// Stand-in for Play services' ConnectionResult (GMS, not served).
package com.google.android.gms.common;

public class ConnectionResult {
}
