/* Stand-in for the ads runtime singleton (invented name adsruntime.AdsRuntime): its clock and looper source. */
package adsruntime;

import android.os.HandlerThread;

public class AdsRuntime {
    public static AdsRuntime instance = new AdsRuntime();
    public Object clock = new Object();
    public HandlerThread looperSource = new HandlerThread("ads");
}

