/*
 * Client for the spam web service and the community (coop) list. getInstance builds one Volley
 * queue and, when called on the main thread with an activity, a loading bar pinned under the
 * status bar plus a Handler to remove it. Every request then passes through enqueueRequest, which
 * applies the remote-config retry policy and may show that bar for a configured number of seconds.
 * Reports, device registration and blocked-call uploads put their values in the URL query, using
 * the country code and Android ID, which are each looked up once and then cached. The coop list is
 * fetched by GetCoopNumbersService and cleared by deleteCoopNumbers.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.Locale;

import app.brivivan.ui.ErrorCallback;
import app.brivivan.ui.FlagProvider;
import app.brivivan.ui.FlagSupplier;
import app.brivivan.ui.ResponseCallback;
import app.brivivan.ui.SharedHelper;
import app.brivivan.ui.TaskRunnable;
import app.device.DeviceInfo;
import app.ui.SpamFragment;
import app.verification.VerificationHelper;
import config.FeatureFlags;
import io.michaelrocks.libphonenumber.android.a_2;
import logging.Logger2;
import network.toolbox.JsonRequest;
import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumbersUpdateTask;

/**
 * The app's web-service client. All state here is static and shared. getInstance must run before
 * any other method, since context, preferences, queue and the UI fields are set only there. Every
 * URL is built from baseUrl, read when the request is made.
 */
public final class AnalysisEngine {
    /** Base of every web-service URL. */
    public static volatile String baseUrl = "https://callfilter.example/webservice/";
    /**
     * Set by getInstance to the activity passed in, on any thread; enqueueRequest, hideLoadingView
     * and finishCoopCheck check it before touching the UI.
     */
    public static Activity activity;
    public static Context context;
    public static FragmentActivity fragment;
    public static ViewGroup contentView;
    /**
     * The queue built in getInstance; the first enqueueRequest copies it into adRequester, and
     * every request is then added there.
     */
    public static RequestQueue dataHelper;
    public static SpamFragment listener;
    public static SharedPreferences preferences;
    public static SharedHelper dialogHelper;
    public static Handler handler;
    public static RequestQueue adRequester;
    public static AnalysisEngine instance;
    public static View loadingView;
    /**
     * One shared instance; getInstance sets its gravity and top margin once, and every add of the
     * loading bar reuses it.
     */
    public static final FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * True while the bar is attached to contentView; enqueueRequest checks it together with the
     * view's parent, so the bar is added at most once.
     */
    public static Boolean loadingShown = false;
    /**
     * Cleared by finishCoopCheck, deleteCoopNumbers and stop; the first two also write
     * "inProgressFlag" as false with commit, so the stored flag is on disk before they return.
     */
    public static Boolean inProgress = false;
    /**
     * The empty string means not yet detected; getCountryCode replaces it on its first call.
     */
    public static String countryCode = "";
    public static String token = "";
    /**
     * The empty string means not yet read; getAndroidId fills it once.
     */
    public static String androidId = "";
    /**
     * The coop-list update task; deleteCoopNumbers and stop cancel it when it is set.
     */
    public static SpamNumbersUpdateTask requestTask = null;
    /**
     * A single Runnable instance, so handler.removeCallbacks can find and drop a pending hide
     * before a new one is posted.
     */
    public static final Runnable hideLoadingTask = AnalysisEngine::hideLoadingView;

    public static void finishCoopCheck(String message) {
        inProgress = false;
        // commit writes synchronously, so the cleared flag is stored before the bar is removed.
        preferences.edit().putBoolean("inProgressFlag", false).commit();
        hideLoadingView();
        // The snackbar is shown only when both getInstance's UI activity and activity are set,
        // that is, after a main-thread getInstance with an activity.
        if (fragment != null && activity != null) {
            // Throws NullPointerException here if dialogHelper was never set, before the static
            // showSnackbar call.
            dialogHelper.getClass();
            SharedHelper.showSnackbar(message);
        }
    }

    public static void deleteCoopNumbers(boolean isAutomaticSync) {
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        Log.v("webservice2", " deleteCOOPNumbers");
        // Only an automatic sync removes the loading bar; other callers leave it to its timed
        // hide.
        if (isAutomaticSync) {
            hideLoadingView();
        }
        inProgress = false;
        preferences.edit().putBoolean("inProgressFlag", false).commit();
        MainActivity.blacklistDatabase.getClass();
        try {
            // Only rows whose Coop column is 1 are deleted from BlockedTable.
            BlacklistDatabase.database.delete("BlockedTable", "Coop=1", null);
        } catch (Exception e) {
            Logger2.logException(e, new StringBuilder("Exception getMakes: "), "fitxer");
            // On a failed delete the method returns here, so the two reloads below are skipped.
            return;
        }
        // Reached only after a successful delete; reloadNumberList runs for 0 and then for 1.
        BlacklistDatabase.reloadNumberList(0);
        BlacklistDatabase.reloadNumberList(1);
    }

    /**
     * The parameter named activity is any Context; it starts GetCoopNumbersService with the two
     * flags as extras and fromBackground false.
     */
    public static void getCoopNumbers(Boolean showProgressMessage, Boolean activatedAutomatically, Context activity) {
        Log.v("webservice", "enters in getCoopNumbers");
        Context context = activity;
        Intent intent = new Intent(context, GetCoopNumbersService.class);
        intent.putExtra("showProgress", showProgressMessage);
        intent.putExtra("activatedAutomatically", activatedAutomatically);
        intent.putExtra("fromBackground", Boolean.FALSE);

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // If GetCoopNumbersService is already running, nothing new is started, so a second call
        // during a sync returns without effect.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (GetCoopNumbersService.class.getName().equals(service.service.getClassName())) {
                Log.v("webservice", "GetCoopNumbersService is already running");
                return;
            }
        }

        try {
            Log.v("webservice", "executing GetCoopNumbersService");
            context.startService(intent);
        } catch (Exception ex) {
            // A refused or failed service start is only logged; the caller gets no signal.
            Log.v("webservice", "trying to start GetCoopNumbersServices failed with exception: " + ex.toString());
        }
    }

    public static AnalysisEngine getInstance(FragmentActivity listener, Context context) {
        // Only the first call sets the shared state; later calls return the same instance and
        // ignore both arguments.
        if (instance == null) {
            AnalysisEngine server = new AnalysisEngine();
            AnalysisEngine.context = context;
            AnalysisEngine.activity = listener;
            // The URLs carry their values raw; a space would cut the request line, so each is
            // sent as %20.
            dataHelper = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(url -> url.replace(" ", "%20")));
            preferences = PreferenceManager.getDefaultSharedPreferences(AnalysisEngine.context);
            if (MainActivity.blacklistDatabase == null) {
                MainActivity.blacklistDatabase = new BlacklistDatabase(context);
            }

            // Off the main thread, or with a null activity, none of the UI fields (listener,
            // contentView, loadingView, handler, fragment, dialogHelper) are set.
            if (Looper.myLooper() == Looper.getMainLooper() && listener != null) {
                // The activity must be a SpamFragment; any other type throws ClassCastException
                // here.
                AnalysisEngine.listener = (SpamFragment) listener;
                contentView = (ViewGroup) listener.findViewById(android.R.id.content);
                LayoutInflater inflater = listener.getLayoutInflater();
                loadingView = inflater.inflate(R.layout.custom_loading_toast, (ViewGroup) listener.findViewById(R.id.custom_toast_layout_id));
                // The bar sits at the top of the content view.
                loadingLayoutParams.gravity = Gravity.TOP;
                // The platform's status_bar_height dimen gives the bar's top margin; when the
                // resource is absent the margin stays 0.
                int resourceId = listener.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = listener.getResources().getDimensionPixelSize(resourceId);
                }

                loadingLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                fragment = listener;
                AnalysisEngine.dialogHelper = SharedHelper.forActivity(listener);
                handler = new Handler();
                Log.d("AnalysisEngine", "myFragment initialized: " + (fragment != null));
            }
            // Assigned only after the setup above, so if setup throws, the next call runs the
            // whole setup again.
            instance = server;
        }

        return instance;
    }

    /**
     * Screens call this when they start (the older rendering's ReportScheduler.refresh after a
     * logged block): the blocked calls still marked for upload are sent.
     */
    public final void refresh() {
        // Sends every blocked call still marked for upload; see uploadBlockedNumbers.
        uploadBlockedNumbers();
    }

    /** NumberDetails' name for getInstance: sets up the shared state before getLine is read. */
    public static void prepare(FragmentActivity activity, Context context) {
        getInstance(activity, context);
    }

    /** The country code the analysis lookups are sent with (NumberDetails' name for it). */
    public static String getLine() {
        return getCountryCode();
    }

    /**
     * Stops a running coop-list sync: the pending update task is cancelled and the in-progress
     * state cleared. A caller that stops it starts it again with getCoopNumbers.
     */
    public final void stop() {
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        // Unlike finishCoopCheck, this leaves the stored inProgressFlag and the loading bar as
        // they are.
        inProgress = false;
    }

    public static void hideLoadingView() {
        // Acts only while the bar is shown and attached; a second call finds loadingShown false
        // and does nothing.
        if (loadingView != null && activity != null && loadingShown && loadingView.getParent() != null && contentView != null) {
            Log.v("webservice2", " rootView.removeView");
            // Drops any pending timed hide, so the removal does not run again later.
            handler.removeCallbacks(hideLoadingTask);
            contentView.removeView(loadingView);
            loadingShown = false;
        }
    }

    public static void sendDeviceUpdate(boolean isNewInstallation) {
        // For example, Activate_COOP false and ShowSPAMAlert true gives to_notify=1; only both
        // false gives 0.
        boolean notifyServer = (preferences.getBoolean("Activate_COOP", false) || preferences.getBoolean("ShowSPAMAlert", false)) ? true : false;
        String action = baseUrl + "service.setorupdatedevice6.php?imei=" + getAndroidId() + "&account=&id_country=" + getCountryCode() + "&token=" + token + "&to_notify=" + (notifyServer ? 1 : 0) + "&usr=API_USER&psw=API_PASSWORD";
        Log.v("webservice", "token is: " + token);
        // Credentials are left out of the logged URL
        Log.v("webservice", "url is: " + action.substring(0, action.indexOf("&usr=")));
        TextRequest registerDeviceRequest = new TextRequest(action, new NoopPersistenceManager((byte) 1, isNewInstallation), new SharedHelper(14));
        // Not cached, so each registration reaches the server.
        registerDeviceRequest.setShouldCache(false);
        enqueueRequest(registerDeviceRequest, false);
    }

    public static String getAndroidId() {
        // Read from Settings.Secure on the first call and kept for the life of the process.
        if (androidId == "") {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }

        return androidId;
    }

    public static void reportSpamNumber(String number) {
        VerificationHelper helper = VerificationHelper.createInstance(context);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        helper.getClass();
        String countryCode;
        // For a number with an international prefix, libphonenumber's a_2 parses it in the device
        // region, the result of k on its country code replaces the device country, and
        // formatNumber rewrites the number with that value; a parse failure leaves the empty
        // string for both steps.
        if (VerificationHelper.startsWithInternationalPrefix(number)) {
            countryCode = deviceInfo.getCountryCode();
            a_2 phoneUtil = a_2.b((Context) helper.context);
            String formattedNumber = "";

            try {
                String regionCode = VerificationHelper.normalizeRegion(countryCode);
                formattedNumber = phoneUtil.k(phoneUtil.s(number, regionCode).getCountryCode());
            } catch (Exception e) {
                // Usar cadena vacía si hay error
            }

            countryCode = formattedNumber;
            number = helper.formatNumber(number, formattedNumber);
        } else {
            countryCode = deviceInfo.getCountryCode();
        }

        // Only the number is encoded, with Uri.encode; the category is fixed at 0 and the comment
        // is sent empty.
        String url = baseUrl + "service.setnumber5.php?DeviceNumber=" + getAndroidId() + "&Number=" + Uri.encode(number) + "&id_Category=0&id_Country=" + countryCode + "&Comment=&usr=API_USER&psw=API_PASSWORD";
        JsonRequest request = new JsonRequest(0, url, new ResponseCallback(13), new FlagProvider(13));
        request.setShouldCache(false);
        enqueueRequest(request, false);
    }

    /**
     * Detects the country once. The SIM country is tried first, then the network country, except
     * on PHONE_TYPE_CDMA phones. Only two-letter codes are accepted, lowercased, so "ES"
     * becomes "es". The result, null included, stays in countryCode and is returned by later calls
     * without detecting again.
     */
    public static String getCountryCode() {
        if (countryCode == "") {
            String detectedCode;
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
                String countryCodeFromSim = manager.getSimCountryIso();
                if (countryCodeFromSim != null && countryCodeFromSim.length() == 2) {
                    detectedCode = countryCodeFromSim.toLowerCase(Locale.US);
                } else if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    String countryCodeFromNetwork = manager.getNetworkCountryIso();
                    if (countryCodeFromNetwork != null && countryCodeFromNetwork.length() == 2) {
                        detectedCode = countryCodeFromNetwork.toLowerCase(Locale.US);
                    } else {
                        detectedCode = null;
                    }
                } else {
                    detectedCode = null;
                }
            } catch (Exception e) {
                // Dejar countryCode como null si hay error
                detectedCode = null;
            }
            countryCode = detectedCode;
        }

        return countryCode;
    }

    public static void enqueueRequest(Request request, Boolean showLoading) {
        // Remote config is fetched on first use, so a request can be queued before MainActivity
        // sets it.
        if (MainActivity.remoteConfig == null) {
            MainActivity.remoteConfig = FeatureFlags.getInstance();
        }

        if (adRequester == null) {
            adRequester = dataHelper;
        }

        // Timeout and retry count come from remote config as longs cast to int; the backoff
        // multiplier is Volley's default.
        request.setRetryPolicy(new DefaultRetryPolicy((int) MainActivity.remoteConfig.getLong("NETWORK_RETRY_POLICY_INITIAL_TIMEOUT"), (int) MainActivity.remoteConfig.getLong("NETWORK_RETRY_POLICY_MAX_RETRIES"), DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The bar needs showLoading, a set activity and the SHOW_SPAM_LOADING_PROGRESS_BAR flag;
        // it also uses the UI fields that only a main-thread getInstance sets.
        if (showLoading && activity != null && MainActivity.remoteConfig.getBoolean("SHOW_SPAM_LOADING_PROGRESS_BAR")) {
            long secondsToHide = MainActivity.remoteConfig.getLong("SHOW_SPAM_LOADING_PROGRESS_BAR_TIME");
            if (loadingView.getParent() == null && !loadingShown) {
                contentView.addView(loadingView, loadingLayoutParams);
                loadingShown = true;
            }

            // Each such request restarts the countdown: with a time of 5, the hide runs 5000 ms
            // later, and a second request 3 s in moves it to 8 s after the first.
            handler.removeCallbacks(hideLoadingTask);
            handler.postDelayed(hideLoadingTask, secondsToHide * 1000L);
        }

        adRequester.add(request);
    }

    public final void reportAsSpam(String number) {
        Log.v("webservice", "report as spam dins");
        if (MainActivity.remoteConfig == null) {
            MainActivity.remoteConfig = FeatureFlags.getInstance();
        }

        // Without the country filter the dialog opens directly, but only for numbers longer than
        // three characters, so "112" is ignored.
        if (!MainActivity.remoteConfig.getBoolean("USE_COUNTRY_FILTER")) {
            if (number != null && number.length() > 3) {
                showCoopDialog(number);
            }

        } else {
            String countryCodeValue = getCountryCode();

            try {
                // A null country is sent as an empty parameter; if encoding throws, the raw value
                // is used.
                String encodedCountry = URLEncoder.encode(countryCodeValue != null ? countryCodeValue : "", "UTF-8");
                countryCodeValue = encodedCountry;
            } catch (Exception e) {
                // Usar countryCodeValue sin codificar si hay error
            }

            String url = baseUrl + "service.iscountryactivated.php?country=" + countryCodeValue;
            // The server's answer about the country goes to ResponseCallback kind 29 with the
            // number.
            Request request = new StringRequest(url, new ResponseCallback(29, number), new ErrorCallback(13));
            request.setShouldCache(false);
            enqueueRequest(request, false);
        }
    }

    public static void showCoopDialog(String number) {
        try {
            Log.v("webservice", "ShowCoopDialog()");

            FragmentActivity currentFragment = fragment;

            if (currentFragment == null) {
                Log.e("AnalysisEngine", "myFragment is null");
                return;
            }

            FragmentManager fragmentManager = currentFragment.getSupportFragmentManager();
            Fragment existingDialog = fragmentManager.findFragmentByTag("dialog");
            // Any dialog already tagged "dialog" is removed first; commitAllowingStateLoss does
            // not throw if the activity state was already saved.
            if (existingDialog != null) {
                fragmentManager.beginTransaction().remove(existingDialog).commitAllowingStateLoss();
            }

            (new Handler(Looper.getMainLooper())).post(new TaskRunnable(6, number, fragmentManager, false));
        } catch (Exception e) {
            // Any failure here is only logged, and no dialog is shown.
            Log.e("webservice", "Exception object: " + e);
        }

    }


    /**
     * Queues one request per row from getToUploadLogCursor. The cursor is closed even when building a
     * request throws.
     */
    public final void uploadBlockedNumbers() {
        // Subir llamadas bloqueadas al servidor
        Cursor cursor = null;

        try {
            MainActivity.blacklistDatabase.getClass();
            // Columns read below: 0 is the number, 1 the date text and 2 the blocked value.
            cursor = BlacklistDatabase.getToUploadLogCursor();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    String date = cursor.getString(1);
                    Integer blocked = cursor.getInt(2);

                    // The number is URL-encoded; of the date only the spaces are, as %20.
                    String url = baseUrl + "service.setblocking4.php?Number=" + URLEncoder.encode(number, "UTF-8") + "&Date=" + date.replace(" ", "%20") + "&Blocked=" + blocked + "&Imei=" + getAndroidId() + "&usr=API_USER&psw=API_PASSWORD";
                    // Once the server answers, FlagSupplier.markLogsUploaded clears the toUpload flags.
                    JsonRequest request = new JsonRequest(0, url, new FlagSupplier(14), new ResponseCallback(this));
                    // Not cached, so each blocked call is sent to the server.
                    request.setShouldCache(false);
                    enqueueRequest(request, false);
                }
            }
        } catch (Exception e) {
            Log.e("AnalysisEngine", "Error in uploadCoopBlocked", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
