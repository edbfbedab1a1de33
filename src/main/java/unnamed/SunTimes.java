/*
 * Holds three mutable fields that two unrelated methods share. compute fills sunrise, sunset and
 * polarDay from a date and location. dispatchFrame reuses the same fields as a frame throttle. In
 * dispatchFrame, sunset is the last posted timestamp, sunrise is the minimum gap and polarDay set
 * to true forces the next post. Calling one method therefore overwrites the state the other relies
 * on.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class SunTimes {
    public static SunTimes shared;
    public long sunrise;
    public long sunset;
    public boolean polarDay = false;
    private static final long BASE_TIME_MS = 946728000000L;

    // Computes the sun's rise and set times (ms) for the given time and location.
    public final void compute(long t, double lat, double lng) {
        // Elapsed whole and fractional days since BASE_TIME_MS, because 8.64e7 is the number of
        // milliseconds in a day.
        float d = (t - BASE_TIME_MS) / 8.64E07F;
        float M = 0.01720197F * d + 6.24006F;
        double anomaly = M;
        double C = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        C = Math.sin(2.0F * M) * 0.00034906598739326 + C;
        double L = Math.sin(M * 3.0F) * 5.236000106378924e-06 + C + 1.796593063 + 3.141592653589793;
        double lw = (-lng) / 360.0d;
        double J = d - 9.0E-4f - lw;
        double n = Math.round(J) + 9.0E-4f + lw;
        double Js = Math.sin(2.0d * L) * -0.0069 + (Math.sin(anomaly) * 0.0053 + n);
        double Dec = Math.asin(Math.sin(L) * 0.3979486262630266);
        double latRad = 0.01745329238474369 * lat;
        double w0c = (-0.10452846616578243 - Math.sin(Dec) * Math.sin(latRad)) / (Math.cos(Dec) * Math.cos(latRad));
        // No crossing can be solved here, so both times become -1 and polarDay is set true.
        if (w0c >= 1.0d) {
            this.polarDay = true;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        // The opposite out-of-range case also gives -1 for both times, but with polarDay false.
        if (w0c <= -1.0d) {
            this.polarDay = false;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        double w0 = (float) (Math.acos(w0c) / 6.283185307179586d);
        double jset = Js + w0;
        double jrise = Js - w0;
        // Day fractions are turned back into epoch milliseconds by the same scale and base used at
        // the top.
        this.sunrise = Math.round(8.64E7d * jrise) + BASE_TIME_MS;
        this.sunset = Math.round(8.64E7d * jset) + BASE_TIME_MS;
        // polarDay ends up false only when t lies strictly between the stored sunrise and sunset
        // values; otherwise it is true.
        if (this.sunrise < t && this.sunset > t) {
            this.polarDay = false;
        } else {
            this.polarDay = true;
        }
    }

    // Posts a frame task unless the previous frame is closer than the stored interval.
    public final void dispatchFrame(SurfaceTexture factory, FrameListener handler) {
        // A null handler makes the call do nothing at all.
        if (handler != null) {
            long t = factory.getTimestamp();
            // Skips the post while the gap from the last posted timestamp is under the stored
            // minimum; polarDay true bypasses the check once.
            if (!this.polarDay && Math.abs(t - this.sunset) < this.sunrise) {
                return;
            }
            this.polarDay = false;
            // Records this frame's timestamp so the next call measures its gap from it.
            this.sunset = t;
            MainThread.handler.post(new FrameTask(handler, (byte) 3));
            return;
        }
    }
}
