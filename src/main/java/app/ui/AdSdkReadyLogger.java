/*
 * Logs how many milliseconds passed between the start time given at construction and the ad SDK's
 * initialization callback.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import adsdk.SdkReadyListener;
import obvovia.brivivan.AppBS;

public final class AdSdkReadyLogger implements SdkReadyListener {
    public final long startTime;

    public AdSdkReadyLogger(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void onInitialized() {
        Context context = AppBS.appContext;
        // Uses wall-clock time, so a start of 1000 and a current time of 1850 logs 850 ms.
        long elapsed = System.currentTimeMillis() - this.startTime;
        Log.d("AdStrategy", "SDK: listo en " + elapsed + " ms (desde el proceso)");
    }
}
