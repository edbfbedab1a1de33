/*
 * Runnable that records one window-placement timing. It stores the window name, duration, context,
 * first-in-process flag and screen state as crash-reporter keys. It then writes a verbose log line
 * and passes the same values to WindowMeter.reportSlowWindow with the operation "poner".
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import obvovia.brivivan.WindowMeter;

public final class WindowPutTask implements Runnable {
    public final Context context;
    public final String windowName;
    public final long durationMs;
    public final String windowContext;
    public final boolean firstInProcess;

    public WindowPutTask(Context context, String windowName, long durationMs, String windowContext, boolean firstInProcess) {
        this.context = context;
        this.windowName = windowName;
        this.durationMs = durationMs;
        this.windowContext = windowContext;
        this.firstInProcess = firstInProcess;
    }

    @Override
    public final void run() {
        // Reads the screen state when the task runs, not when it is created.
        String screenState = WindowMeter.getScreenState(context);
        CrashReporter crashReporter = CrashReporter.getInstance();
        crashReporter.setStringKey("ventana_cual", windowName);
        crashReporter.setLongKey("ventana_ms_poner", durationMs);
        crashReporter.setStringKey("ventana_contexto", windowContext);
        String bool = Boolean.toString(firstInProcess);
        // The boolean key is stored in its string form.
        crashReporter.setStringKey("ventana_primera_del_proceso", bool);
        crashReporter.setStringKey("ventana_pantalla", screenState);
        // For example, a window "Main" taking 120 ms with context "start" on its first placement
        // logs "poner Main: 120 ms (start, PRIMERA del proceso)".
        StringBuilder sb = new StringBuilder("poner ");
        sb.append(windowName);
        sb.append(": ");
        sb.append(durationMs);
        sb.append(" ms (");
        sb.append(windowContext);
        sb.append(firstInProcess ? ", PRIMERA del proceso" : "");
        sb.append(")");
        Log.v("MedidorDeVentanas", sb.toString());
        WindowMeter.reportSlowWindow(crashReporter, windowName, "poner", durationMs, windowContext, screenState, 0L, firstInProcess);
    }
}
