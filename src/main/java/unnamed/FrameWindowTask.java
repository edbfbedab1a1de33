/*
 * Runnable that records one window-removal timing ("quitar"): the window name, how long
 * removeView took, how long the window was visible, the context and display labels go to the
 * crash report as keys, a verbose log line is written, and WindowMeter.reportSlowWindow decides
 * whether the removal was slow enough to report.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import obvovia.brivivan.WindowMeter;

public final class FrameWindowTask implements Runnable {
    public final Context context;
    public final String windowName;
    public final long durationMs;
    public final long visibleMs;
    public final String windowContext;
    public final String displayState;
    public final boolean marked;
    public final boolean firstInProcess;

    public FrameWindowTask(Context context, String windowName, long durationMs, long visibleMs, String windowContext,
                           String displayState, boolean marked, boolean firstInProcess) {
        this.context = context;
        this.windowName = windowName;
        this.durationMs = durationMs;
        this.visibleMs = visibleMs;
        this.windowContext = windowContext;
        this.displayState = displayState;
        this.marked = marked;
        this.firstInProcess = firstInProcess;
    }

    @Override
    public final void run() {
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.setStringKey("ventana_cual", windowName);
        reporter.setLongKey("ventana_ms_quitar", durationMs);
        reporter.setLongKey("ventana_ms_visible", visibleMs);
        reporter.setStringKey("ventana_contexto", windowContext);
        reporter.setStringKey("ventana_pantalla", displayState);
        Log.v("MedidorDeVentanas", "quitar " + windowName + ": " + durationMs + " ms (visible " + visibleMs
                + " ms, " + windowContext + (firstInProcess ? ", PRIMERA del proceso" : "") + ")");
        WindowMeter.reportSlowWindow(reporter, windowName, "quitar", durationMs, windowContext, displayState, visibleMs, marked);
    }
}
