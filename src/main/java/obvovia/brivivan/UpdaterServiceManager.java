/*
 * Started service whose only work, on every start command, is to replace
 * MainActivity.blacklistDatabase with a new BlacklistDatabase on the application context.
 */
package obvovia.brivivan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.BlacklistDatabase;

public class UpdaterServiceManager extends Service {

    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpgradeService", "creada base de dades");
        MainActivity.blacklistDatabase = new BlacklistDatabase(this.getApplicationContext());
        // Binding isn't offered, since onBind returns null.
        return START_STICKY;
    }
}
