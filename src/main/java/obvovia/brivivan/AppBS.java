/*
 * Runs at process start: stores the application context and a boot timestamp in static fields,
 * starts SchedulerTask on a thread named bs-scheduler, then registers lifecycle callbacks. The
 * statics are assigned before Thread.start, so the task sees them, and code reading them earlier
 * finds null and 0. reportBuildAndDevice separately labels the crash report with the build and an
 * emulator verdict.
 */
package obvovia.brivivan;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;

import unnamed.AppLifecycleCallbacks;
import unnamed.CrashReporter;
import unnamed.RemoteConfig;
import unnamed.SchedulerTask;

public class AppBS extends Application implements Configuration.Provider {

    public static Context appContext;
    /** Momento del {@code onCreate} del proceso, vía SystemClock. */
    public static long startElapsedMs;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // elapsedRealtime counts from boot including sleep, so differences against it are not
        // affected by wall-clock changes.
        startElapsedMs = SystemClock.elapsedRealtime();
        // Remote Config defaults are set here, before any receiver, service or worker of this
        // process reads a key.
        FirebaseApp.initializeApp(this);
        RemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        Thread boot = new Thread(new SchedulerTask((byte) 2), "bs-scheduler");
        boot.start();

        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this, (byte) 0));
    }

    /**
     * WorkManager starts on first use with its default configuration (its own start-up provider
     * is not in the merged manifest here).
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * Etiqueta en el informe de fallos la compilación y si el dispositivo
     * parece un emulador (por hardware, fingerprint, producto o modelo).
     */
    public static void reportBuildAndDevice() {
        CrashReporter rep = CrashReporter.getInstance();
        rep.setCustomKey("compilacion", "publicada");

        String hardware = Build.HARDWARE;
        // hardware is kept only for ranchu, goldfish or an emu prefix; any other value, or null,
        // becomes null so the fingerprint, product and model checks decide. Example: HARDWARE
        // goldfish reports emulador:goldfish and also sends the extra entry; a generic fingerprint
        // on other hardware reports only emulador:fingerprint.
        if (hardware == null || !hardware.equals("ranchu")
                && !hardware.equals("goldfish") && !hardware.startsWith("emu")) {
            hardware = null;
        }
        String marca = null;
        if (hardware != null) {
            marca = hardware;
        } else {
            String buildId = Build.FINGERPRINT;
            String product = Build.PRODUCT;
            String model = Build.MODEL;
            if (buildId != null && (buildId.startsWith("generic") || buildId.startsWith("unknown")
                    || buildId.contains("/sdk_")))
                marca = "fingerprint";
            else if (product != null && (product.startsWith("sdk_") || product.equals("google_sdk")
                    || product.contains("emulator")))
                marca = "producto";
            else if (model != null && (model.contains("sdk_gphone") || model.contains("Emulator")
                    || model.contains("Android SDK built for")))
                marca = "modelo";
        }
        rep.setCustomKey("dispositivo", marca != null ? "emulador:" + marca : "telefono");
        // Solo la marca por hardware se envía además al informe.
        if (hardware != null) {
            rep.log("emulador:" + hardware);
        }
    }
}
