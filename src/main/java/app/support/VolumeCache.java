/*
 * Returns the music-stream volume as a fraction of its maximum. When flag Kf is on, the result is
 * cached in static fields shared by every caller for Lf milliseconds. Separately, each instance
 * holds a stored volume that defaults to 1.0 while it is negative.
 */
package app.support;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.gms.internal.ads.nk;

import app.config.AdsConfig;
import app.services.AdsServices;

public final class VolumeCache {
    public static final Object volumeLock = new Object();
    /**
     * -1 means nothing cached yet; cachedTime is the wall-clock time of the last computation.
     */
    public static volatile float cachedVolume = -1.0f;
    public static volatile long cachedTime = 0;
    public boolean ready = false;
    public float storedVolume;

    public static float getVolumeFraction(Context context) {
        // With Kf off, the fraction is recomputed on every call; stream 3 is
        // AudioManager.STREAM_MUSIC.
        if (!((Boolean) AdsConfig.instance.flags.a(nk.Kf)).booleanValue()) {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            if (audioManager == null) { return 0.0f; }
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            int streamVolume = audioManager.getStreamVolume(3);
            // For example, volume 5 of maximum 15 gives 5/15, about 0.333; a maximum of 0 gives 0
            // to avoid dividing by zero.
            return streamMaxVolume == 0 ? 0.0f : (float) streamVolume / streamMaxVolume;
        }
        AdsServices services = AdsServices.instance;
        services.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        long interval = ((Integer) AdsConfig.instance.flags.a(nk.Lf)).intValue();
        // Fast path without the lock; for example, with Lf at 1000, a value cached 400 ms ago is
        // returned as it is.
        if (cachedVolume != -1.0f && currentTimeMillis - cachedTime < interval) {
            return cachedVolume;
        }
        synchronized (volumeLock) {
            services.clock.getClass();
            currentTimeMillis = System.currentTimeMillis();
            // Rechecked under the lock so that, after the cache expires, only the first waiting
            // thread queries AudioManager and the others reuse its result.
            if (cachedVolume != -1.0f && currentTimeMillis - cachedTime < interval) {
                return cachedVolume;
            }
            AudioManager manager = (AudioManager) context.getSystemService("audio");
            if (manager == null) {
                // A missing AudioManager caches 0 as well, so it is not asked for again until the
                // interval passes.
                cachedVolume = 0.0f;
                cachedTime = currentTimeMillis;
                return 0.0f;
            }
            int maxVolume = manager.getStreamMaxVolume(3);
            int volume = manager.getStreamVolume(3);
            cachedVolume = maxVolume == 0 ? 0.0f : (float) volume / maxVolume;
            cachedTime = currentTimeMillis;
            return cachedVolume;
        }
    }

    public final synchronized float getStoredVolume() {
        // A negative stored value, such as -1, reads as full volume 1.0; a stored value of 0 or
        // more is returned unchanged.
        return storedVolume >= 0.0f ? storedVolume : 1.0f;
    }
}
