/* Stand-in for the Vungle (Liftoff) mediation adapter (not served): its log tag. */
package com.google.ads.mediation.vungle;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";
}
