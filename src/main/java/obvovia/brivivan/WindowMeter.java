/*
 * Measures how long windows and frames take to appear and logs the reports on a single background
 * thread that is created on first use. Slow windows are escalated to the crash reporter only once
 * per key and level. A SharedPreferences marker written before removeView and cleared afterwards
 * lets the next start detect a process that died in between. checkInterruptedRemoval must run
 * first, because it sets the flag without which the mark and clear calls do nothing. The
 * screen-state and display-state helpers produce the labels that go with the reports.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionRunnable;
import unnamed.BackgroundThreadFactory;
import unnamed.CrashReporter;
import unnamed.FrameWindowTask;
import unnamed.LogUtils;
import unnamed.WindowPutTask;

/*
 * Medicion de ventanas: tiempos de aparicion, ventanas lentas y retiradas
 * (removeView) que no llegaron a terminar.
 */
public abstract class WindowMeter {

    public static volatile boolean anyWindowReported = false;
    public static volatile boolean anyFrameReported = false;

    /** Registra en segundo plano lo que tardo en mostrarse una ventana. */
    public static void reportWindow(long durationMs, Context ctx, String tag, String msg) {
        // The first-call flag is true only for the first window report in this process and travels
        // with the task.
        boolean primera = !anyWindowReported;
        anyWindowReported = true;
        // The application context is used when it can be obtained; otherwise the given context,
        // possibly null, is passed on.
        Context appCtx = ctx; if (ctx != null) try { appCtx = ctx.getApplicationContext(); } catch (Throwable ignored) {}
        runInBackground(new WindowPutTask(appCtx, tag, durationMs, msg, primera));
    }

    /** Registra en segundo plano el tiempo de un frame. */
    public static void reportFrame(Context ctx, String tag, long durationMs, long mostradoUpdate, String aux, String aux2, boolean dormido) {
        boolean primera = !anyFrameReported;
        anyFrameReported = true;
        Context appCtx = ctx; if (ctx != null) try { appCtx = ctx.getApplicationContext(); } catch (Throwable ignored) {}
        runInBackground(new FrameWindowTask(appCtx, tag, durationMs, mostradoUpdate, aux, aux2, dormido, primera));
    }

    /** Nivel ya reportado por clave, para no repetir el mismo aviso. */
    public static final HashMap slowWindowLevels = new HashMap();

    /** Avisa de una ventana lenta una sola vez por clave y nivel (700, 2000 y 5000 ms). */
    public static void reportSlowWindow(CrashReporter reporter, String w, String k, long durMs, String ctx_, String aux2, long mostMs, boolean dormido) {
        // Durations map to levels, for example 650 ms to 0, 1500 ms to 1, 3000 ms to 2 and 7000 ms
        // to 3.
        int nivel = (durMs < 700L) ? 0 : ((durMs < 2000L) ? 1 : ((durMs < 5000L) ? 2 : 3));
        if (nivel <= 0) return;
        // When dormido is set, level 1 is dropped, so 1500 ms is not reported but 2500 ms is.
        if (dormido && nivel == 1) return;
        String texto = k + " " + w + ": " + durMs + " ms (visible " + mostMs + " ms, contexto " + ctx_ + ", pantalla " + aux2 + ")";
        String clave = LogUtils.join(w, "/", k);
        synchronized (WindowMeter.class) {
            Integer ya = (Integer) slowWindowLevels.get(clave);
            // Only a level above the stored one passes: after a level 2 report, later levels 1 and
            // 2 for that key are dropped and level 3 is reported. The check and the put share one
            // lock, so two threads cannot report the same level.
            if (ya != null && nivel <= ya) return;
            slowWindowLevels.put(clave, nivel);
        } MedidorDeVentanas.VentanaLenta cosa = new MedidorDeVentanas.VentanaLenta(texto);
        // The exception is recorded outside the lock.
        reporter.recordException(cosa);
    }

    /** Hilo unico, creado a demanda, para las tareas de medicion. */
    public static ExecutorService executorial;

    /**
     * The executor is created once under the class lock and then reused; each task is wrapped in
     * an ActionRunnable and submitted outside the lock.
     */
    public static void runInBackground(Runnable r) {

        try {
            ExecutorService x;
            synchronized (WindowMeter.class) {
                x = executorial;
                if (x == null) {
                    x = Executors.newSingleThreadExecutor(new BackgroundThreadFactory((byte) 1));
                    executorial = x;
                }
            } x.execute(new ActionRunnable(r, (byte) 21));
        }
        catch (Throwable throwable) {
        }
    }

    /**
     * The preferences file and key are shared by markRemovalInProgress, clearRemovalMark and
     * checkInterruptedRemoval.
     */
    private static final String PREFS_RETIRADA = "medidor_ventanas", CLAVE_RETIRADA = "retirada_en_curso";

    /** Se activa al revisar la marca de la ejecucion anterior. */
    public static volatile boolean enabled;

    /** Guarda una marca antes de una retirada. Devuelve si se pudo guardar. */
    public static boolean markRemovalInProgress(Context ctx, String name) {
        if (!enabled) return false;
        try {
            ctx = ctx.getApplicationContext();
            // The stored value is name@millis; apply writes asynchronously, so true means the
            // write was queued.
            ctx.getSharedPreferences(PREFS_RETIRADA, Context.MODE_PRIVATE).edit()
                    .putString(CLAVE_RETIRADA, name + "@" + System.currentTimeMillis())
                    .apply();
            return true;
        } catch (Throwable t) { return false; }
    }

    /** Borra la marca de retirada en curso. */
    public static void clearRemovalMark(Context ctx) {
        if (!enabled) return;
        try {
            ctx = ctx.getApplicationContext();
            ctx.getSharedPreferences(PREFS_RETIRADA, Context.MODE_PRIVATE).edit().remove(CLAVE_RETIRADA).apply();
        } catch (Throwable ignored) {}
    }

    /** Al arrancar, informa de una retirada marcada en la ejecucion anterior que no llego a borrarse. */
    public static void checkInterruptedRemoval(Context context) {
        try {

            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_RETIRADA, Context.MODE_PRIVATE);
            String marker = prefs.getString(CLAVE_RETIRADA, null);

            // Enabled even when no marker exists, but only after the preferences were read; if
            // reading throws it stays false.
            enabled = true;
            if (marker != null) {
                // The marker is removed before reporting, so one interrupted removal is reported
                // on one start only.
                prefs.edit().remove(CLAVE_RETIRADA).apply();
                String ask;
                // The name is the text before the first '@', so "aviso@12345" gives "aviso"; a
                // name containing '@' is cut at its first '@'.
                ask = marker.contains("@") ? marker.substring(0, marker.indexOf('@')) : marker;
                Log.w("MedidorDeVentanas", "la retirada de " + ask + " no volvio en la ejecucion anterior");
                CrashReporter crashReporter = CrashReporter.getInstance();
                crashReporter.setCustomKey("ventana_cual", ask);
                MedidorDeVentanas.RetiradaQueNoVolvio cosas = new MedidorDeVentanas.RetiradaQueNoVolvio("la retirada de "
                        + ask
                        + " no volvio: el proceso murio dentro de removeView (o justo despues, antes de que se borrara la marca: este contador se pasa)");
                crashReporter.recordException(cosas);
            } return;
        }
        catch (Throwable db) {
        }
    }


    /** Estado de la pantalla segun PowerManager. */
    public static String getScreenState(final Context context) {
        // Returns "encendida" when PowerManager reports the device interactive, "apagada" when it
        // does not, and "no_se_sabe" for a null context, a missing service or any error.
        if (context == null) {
            return "no_se_sabe";
        }
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager == null) {
                return "no_se_sabe";
            } else if (powerManager.isInteractive()) {
                return "encendida";
            } else {
                return "apagada";
            }
        } catch (Throwable th) {
            return "no_se_sabe";
        }
    }


    // Indica si el contexto tiene una pantalla asociada (API 30 en adelante).
    public static String getDisplayState(final Context context) {
        // Context.getDisplay throws UnsupportedOperationException for a context with no display,
        // which is mapped to the same label as a null display.
        try {
            if (context == null) {
                return "nulo";
            } else if (Build.VERSION.SDK_INT >= 30) {
                if (context.getDisplay() != null) {
                    return "con_pantalla";
                } else {
                    return "sin_pantalla";
                }
            } else {
                return "sin_api";
            }
        } catch (UnsupportedOperationException unused) {
            return "sin_pantalla";
        } catch (Throwable th) {
            return "no_se_sabe";
        }
        
    }

}
