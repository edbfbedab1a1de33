/*
 * Started service that requests the spam number list for the device's country. onStartCommand
 * reads three options from the intent and builds the request URL from remote config values and
 * values from AnalysisEngine. It then hands a DownloadRequest to AnalysisEngine.enqueueRequest without
 * waiting for the reply, which goes to the TaggedDelegate and AppContext built here. START_STICKY
 * lets the system restart the service with a null intent, which is why that case gets defaults.
 */
package obvovia.brivivan;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import unnamed.AnalysisEngine;
import unnamed.AppContext;
import unnamed.DownloadRequest;
import unnamed.PreferencesHelper;
import unnamed.RemoteConfig;
import unnamed.TaggedDelegate;

public class GetCoopNumbersService extends Service {
    public SharedPreferences preferences;
    public GetCoopNumbersService service;
    public boolean activatedAutomatically;
    public boolean fromBackground;
    public boolean showProgress;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so later calls can use the service as a context; onStartCommand reads preferences
        // through it.
        this.service = this;
        Log.d("webservice", "GetCoopNumbersService:onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("GetCoopNumbersService", "onStartCommand called");
        // Missing extras default to not automatic, from background and no progress shown; a null
        // intent gets the same three values.
        if (intent != null) {
            this.activatedAutomatically = intent.getBooleanExtra("activatedAutomatically", false);
            this.fromBackground = intent.getBooleanExtra("fromBackground", true);
            this.showProgress = intent.getBooleanExtra("showProgress", false);
        } else {
            Log.w("GetCoopNumbersService", "Received null intent");
            this.activatedAutomatically = false;
            this.fromBackground = true;
            this.showProgress = false;
        }
        preferences = PreferencesHelper.getPreferences(service);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // The server is sent one less than the configured value, so a configured 5 is sent as 4.
        long requestsNumberNeeded = remoteConfig.getLong("SPAM_REQUEST_NUMBER_NEEDED") - 1;
        // Numbers come with country codes only on API level 31 or later, and only when the remote
        // flag is on.
        boolean useCountryCode = Build.VERSION.SDK_INT >= 31 && remoteConfig.getBoolean("DOWNLOAD_AND_SAVE_SPAM_NUMBERS_WITH_COUNTRY_CODES");
        AnalysisEngine analysisEngine = AnalysisEngine.getInstance(null, this);
        Log.v("webservice", "Start Downloading numbers...");
        String country = AnalysisEngine.getCountryCode();
        // The remote flag CADENCIA_SPAM_DEL_SERVIDOR chooses between the getnumbersbycountry5 and
        // getnumbersbycountry4 endpoints.
        String iPService = remoteConfig.getBoolean("CADENCIA_SPAM_DEL_SERVIDOR") ? "service.getnumbersbycountry5.php" : "service.getnumbersbycountry4.php";
        String imei = AnalysisEngine.getAndroidId();
        String url = AnalysisEngine.baseUrl + iPService + "?country=" + country + "&imei=" + imei + "&isfirstrun=1&returnNumberWithCountryCode=" + (useCountryCode ? 1 : 0) + "&requestsNumberNeeded=" + requestsNumberNeeded + "&usr=WS_USER_PLACEHOLDER&psw=WS_PASSWORD_PLACEHOLDER";
        ReminderHelper.logHeapUsage("antes de pedir la lista (servicio)", true);
        AppContext appContext = new AppContext(this, analysisEngine, country);
        DownloadRequest downloadRequest = new DownloadRequest(url, appContext, new TaggedDelegate(this, analysisEngine));
        Boolean showProgressWrapper = Boolean.valueOf(this.showProgress);
        AnalysisEngine.enqueueRequest(downloadRequest, showProgressWrapper);

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("GetCoopNumbersService", "onDestroy called");
    }
}
