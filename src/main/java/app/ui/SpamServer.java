package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ab_2;
import com.google.android.gms.internal.measurement.cb_2;

import java.net.URLEncoder;
import java.util.Locale;

import app.brivivan.ui.ErrorCallback;
import app.brivivan.ui.FlagProvider;
import app.brivivan.ui.FlagSupplier;
import app.brivivan.ui.ResponseCallback;
import app.brivivan.ui.SharedHelper;
import app.brivivan.ui.TaskRunnable;
import app.core.CompatActivity;
import app.device.DeviceInfo;
import app.handler.MultiHandler;
import app.verification.VerificationHelper;
import config.FeatureFlags;
import fragmentstack.StackRecord;
import io.michaelrocks.libphonenumber.android.a_2;
import logging.Logger2;
import network.Request;
import network.toolbox.GetRequest;
import network.toolbox.JsonRequest;
import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import preferencesupport.AppPreferences;

/**
 * All state here is static and shared. getInstance must run before any other method, since
 * context, preferences, dataHelper and the UI fields are set only there.
 */
public final class SpamServer {
    public static Activity activity;
    public static Context context;
    public static CompatActivity fragment;
    public static ViewGroup contentView;
    public static MultiDelegate dataHelper;
    public static SpamFragment listener;
    public static SharedPreferences preferences;
    public static SharedHelper dialogHelper;
    public static Handler handler;
    public static ab_2 adRequester;
    public static SpamServer instance;
    public static View loadingView;
    public static final FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

    public static Boolean loadingShown = false;
    public static Boolean inProgress = false;
    public static String countryCode = "";
    public static String token = "";
    public static String androidId = "";
    public static SpamNumbersSyncTask requestTask = null;
    public static final com.google.common.util.concurrent.o0_2 hideLoadingTask = new com.google.common.util.concurrent.o0_2(4);

    /**
     * Clears the in-progress state both in memory and in the "inProgressFlag" preference and
     * removes the loading bar. The message is shown only while a screen is attached.
     */
    public static void finishCoopCheck(String message) {
        inProgress = false;
        // commit() writes synchronously, so the flag is stored before the snackbar appears.
        preferences.edit().putBoolean("inProgressFlag", false).commit();
        hideLoadingView();
        if (fragment != null && activity != null) {
            dialogHelper.getClass();
            SharedHelper.showSnackbar(message);
        }
    }

    /**
     * Cancels any pending sync, then removes every BlockedTable row with Coop=1. The loading bar
     * is hidden only for automatic syncs.
     */
    public static void deleteCoopNumbers(boolean isAutomaticSync) {
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        Log.v("webservice2", " deleteCOOPNumbers");
        if (isAutomaticSync) {
            hideLoadingView();
        }
        inProgress = false;
        preferences.edit().putBoolean("inProgressFlag", false).commit();
        MainActivity.blacklistDatabase.getClass();
        try {
            BlacklistDatabase.database.delete("BlockedTable", "Coop=1", null);
        } catch (Exception e) {
            Logger2.logException(e, new StringBuilder("Exception getMakes: "), "fitxer");
            // When the delete fails, the cached lists below are not rebuilt.
            return;
        }
        // Both cached lists are rebuilt from the table so that lookups match it after the delete.
        BlacklistDatabase.reloadListMap(0);
        BlacklistDatabase.reloadListMap(1);
    }

    /**
     * Starts GetCoopNumbersService with the given flags unless an instance is already running.
     * fromBackground is always false from here.
     */
    public static void getCoopNumbers(Boolean showProgressMessage, Boolean activatedAutomatically, Context activity) {
        Log.v("webservice", "enters in getCoopNumbers");
        Context context = activity;
        Intent intent = new Intent(context, GetCoopNumbersService.class);
        intent.putExtra("showProgress", showProgressMessage);
        intent.putExtra("activatedAutomatically", activatedAutomatically);
        intent.putExtra("fromBackground", Boolean.FALSE);

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service, so an existing instance is not missed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (GetCoopNumbersService.class.getName().equals(service.service.getClassName())) {
                Log.v("webservice", "GetCoopNumbersService is already running");
                androidx.work.g_2 instance = androidx.work.g_2.b;
                return;
            }
        }

        try {
            Log.v("webservice", "executing GetCoopNumbersService");
            // A failed start is only logged, and the caller gets no signal.
            context.startService(intent);
        } catch (Exception ex) {
            Log.v("webservice", "trying to start GetCoopNumbersServices failed with exception: " + ex.toString());
        }
        androidx.work.g_2 instance2 = androidx.work.g_2.b;
    }

    /**
     * Sets up the shared static state on the first call only. Later calls return the same instance
     * and ignore their arguments.
     */
    public static SpamServer getInstance(CompatActivity listener, Context context) {
        if (instance == null) {
            SpamServer server = new SpamServer();
            SpamServer.context = context;
            SpamServer.activity = listener;
            dataHelper = MultiDelegate.getRequestQueue(context);
            preferences = AppPreferences.getDefault(SpamServer.context);
            if (MainActivity.blacklistDatabase == null) {
                MainActivity.blacklistDatabase = new BlacklistDatabaseInitializer(context);
            }

            // UI fields are set only on the main thread with a non-null activity. Otherwise
            // fragment, handler and loadingView stay null, and showCoopDialog and hideLoadingView
            // do nothing.
            if (Looper.myLooper() == Looper.getMainLooper() && listener != null) {
                // The activity passed in must implement SpamFragment, or this cast throws.
                SpamServer.listener = (SpamFragment) listener;
                contentView = (ViewGroup) listener.findViewById(android.R.id.content);
                LayoutInflater inflater = listener.getLayoutInflater();
                loadingView = inflater.inflate(R.layout.custom_loading_toast, (ViewGroup) listener.findViewById(R.id.custom_toast_layout_id));
                // 48 is Gravity.TOP, so the bar sits at the top of the content view.
                loadingLayoutParams.gravity = 48;
                // If the status bar height resource is missing, the top margin stays 0. With a 63
                // px status bar, the bar is pushed 63 px down.
                int resourceId = listener.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = listener.getResources().getDimensionPixelSize(resourceId);
                }

                loadingLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                fragment = listener;
                SpamServer.dialogHelper = SharedHelper.forActivity(listener);
                handler = new Handler();
                Log.d("SpamServer", "myFragment initialized: " + (fragment != null));
            }
            // instance is assigned last, so an exception above leaves it null and the next call
            // starts over.
            instance = server;
        }

        return instance;
    }

    /**
     * Removes the loading bar only while it is actually attached. Extra calls do nothing.
     */
    public static void hideLoadingView() {
        if (loadingView != null && activity != null && loadingShown && loadingView.getParent() != null && contentView != null) {
            Log.v("webservice2", " rootView.removeView");
            // Drops the pending automatic hide so that it does not run after the bar is gone.
            handler.removeCallbacks(hideLoadingTask);
            contentView.removeView(loadingView);
            loadingShown = false;
        }
    }

    /**
     * Registers or updates this device. to_notify is 1 when Activate_COOP or ShowSPAMAlert is on,
     * and 0 otherwise.
     */
    public static void sendDeviceUpdate(boolean isNewInstallation) {
        boolean notifyServer = (preferences.getBoolean("Activate_COOP", false) || preferences.getBoolean("ShowSPAMAlert", false)) ? true : false;
        // token is sent exactly as held in the static field; nothing in this method sets it.
        String action = "https://callfilter.example/webservice/service.setorupdatedevice6.php?imei=" + getAndroidId() + "&account=&id_country=" + getCountryCode() + "&token=" + token + "&to_notify=" + (notifyServer ? 1 : 0) + "&usr=API_USER&psw=API_PASSWORD";
        Log.v("webservice", "token is: " + token);
        // Credentials are left out of the logged URL
        Log.v("webservice", "url is: " + action.substring(0, action.indexOf("&usr=")));
        GetRequest registerDeviceRequest = new GetRequest(action, new cb_2(isNewInstallation), new SharedHelper(14));
        registerDeviceRequest.shouldCache = false;
        enqueueRequest(registerDeviceRequest, false);
    }

    /**
     * The Android ID is read once and then returned from the cached field.
     */
    public static String getAndroidId() {
        if (androidId == "") {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }

        return androidId;
    }

    /**
     * For numbers with an international prefix, the country value sent is replaced by
     * formattedNumber, which stays empty if parsing throws. Other numbers are sent with the device
     * country.
     */
    public static void reportSpamNumber(String number) {
        VerificationHelper helper = VerificationHelper.createInstance(context);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        helper.getClass();
        String countryCode;
        if (VerificationHelper.startsWithInternationalPrefix(number)) {
            countryCode = deviceInfo.getCountryCode();
            a_2 phoneUtil = a_2.b((Context) helper.context);
            String formattedNumber = "";

            try {
                String regionCode = VerificationHelper.normalizeRegion(countryCode);
                formattedNumber = phoneUtil.k(phoneUtil.s(number, regionCode).a());
            } catch (Exception e) {
                // Usar cadena vacía si hay error
            }

            // From here on the country parameter carries formattedNumber, not the device country.
            countryCode = formattedNumber;
            number = helper.formatNumber(number, formattedNumber);
        } else {
            countryCode = deviceInfo.getCountryCode();
        }

        String url = "https://callfilter.example/webservice/service.setnumber5.php?DeviceNumber=" + getAndroidId() + "&Number=" + number + "&id_Category=0&id_Country=" + countryCode + "&Comment=&usr=API_USER&psw=API_PASSWORD";
        JsonRequest request = new JsonRequest(0, url, new ResponseCallback(13), new FlagProvider(13));
        request.shouldCache = false;
        enqueueRequest(request, false);
    }

    /**
     * Detects the country once. The SIM country is tried first, then the network country, except
     * on phone type 2 (PHONE_TYPE_CDMA). Only two-letter codes are accepted, lowercased, so "ES"
     * becomes "es". The result, null included, stays in countryCode and is returned by later calls
     * without detecting again.
     */
    public static String getCountryCode() {
        if (countryCode == "") {
            String detectedCode;
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
                String countryCodeFromSim = manager.getSimCountryIso();
                // Locale.US keeps lowercasing free of locale-specific rules such as the Turkish
                // dotless i.
                if (countryCodeFromSim != null && countryCodeFromSim.length() == 2) {
                    detectedCode = countryCodeFromSim.toLowerCase(Locale.US);
                } else if (manager.getPhoneType() != 2) {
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

    /**
     * Applies the remote-config retry settings to every request and can show the loading bar
     * before queueing.
     */
    public static void enqueueRequest(Request request, Boolean showLoading) {
        if (MainActivity.remoteConfig == null) {
            MainActivity.remoteConfig = FeatureFlags.getInstance();
        }

        // The queue is taken from dataHelper once and reused for every request.
        if (adRequester == null) {
            adRequester = (ab_2) dataHelper.queue;
        }

        // Both settings are read as longs and narrowed to int.
        request.retryPolicy = new com.google.android.gms.internal.ads.v0((int) MainActivity.remoteConfig.getLong("NETWORK_RETRY_POLICY_INITIAL_TIMEOUT"), (int) MainActivity.remoteConfig.getLong("NETWORK_RETRY_POLICY_MAX_RETRIES"));
        // This branch uses loadingView, contentView and handler, which getInstance sets only on
        // the main thread.
        if (showLoading && activity != null && MainActivity.remoteConfig.getBoolean("SHOW_SPAM_LOADING_PROGRESS_BAR")) {
            long secondsToHide = MainActivity.remoteConfig.getLong("SHOW_SPAM_LOADING_PROGRESS_BAR_TIME");
            // The bar is added only if it is not already attached, so repeated requests never add
            // it twice. The hide timer is still restarted for each request.
            if (loadingView.getParent() == null && !loadingShown) {
                contentView.addView(loadingView, loadingLayoutParams);
                loadingShown = true;
            }

            handler.removeCallbacks(hideLoadingTask);
            // The config value is in seconds: 5 gives a 5000 ms delay before hideLoadingTask runs.
            handler.postDelayed(hideLoadingTask, secondsToHide * 1000L);
        }

        adRequester.a(request);
    }

    /**
     * Without the country filter, the dialog is shown directly for numbers longer than three
     * characters. With the filter, the server is asked whether the country is enabled, and the
     * response handler continues from there.
     */
    public final void reportAsSpam(String number) {
        Log.v("webservice", "report as spam dins");
        if (MainActivity.remoteConfig == null) {
            MainActivity.remoteConfig = FeatureFlags.getInstance();
        }

        if (!MainActivity.remoteConfig.getBoolean("USE_COUNTRY_FILTER")) {
            if (number != null && number.length() > 3) {
                showCoopDialog(number);
            }

        } else {
            String countryCodeValue = getCountryCode();

            try {
                // A null country is sent as an empty value.
                String encodedCountry = URLEncoder.encode(countryCodeValue != null ? countryCodeValue : "", "UTF-8");
                countryCodeValue = encodedCountry;
            } catch (Exception e) {
                // Usar countryCodeValue sin codificar si hay error
            }

            String url = "https://callfilter.example/webservice/service.iscountryactivated.php?country=" + countryCodeValue;
            Request request = new JsonRequest(0, url, new MultiHandler(29, this, number, false), new ErrorCallback(13));
            request.shouldCache = false;
            enqueueRequest(request, false);
        }
    }

    /**
     * Replaces any fragment tagged "dialog" and posts creation of the new one to the main thread.
     * It does nothing without a fragment, and exceptions are only logged.
     */
    public static void showCoopDialog(String number) {
        try {
            Log.v("webservice", "ShowCoopDialog()");

            CompatActivity currentFragment = fragment;

            if (currentFragment == null) {
                Log.e("SpamServer", "myFragment is null");
                return;
            }

            androidx.fragment.app.e_2 fragmentManager = currentFragment.fragmentManager();
            androidx.fragment.app.b_2 existingDialog = fragmentManager.D("dialog");
            if (existingDialog != null) {
                StackRecord fragmentTransaction = new StackRecord(fragmentManager);
                fragmentTransaction.remove(existingDialog);
                fragmentTransaction.commit(true);
            }

            (new Handler(Looper.getMainLooper())).post(new TaskRunnable(6, number, fragmentManager, false));
        } catch (Exception e) {
            Log.e("webservice", "Exception object: " + e);
        }

    }


    /**
     * Queues one request per row from queryLogsToUpload. The cursor is closed even when building a
     * request throws.
     */
    public final void uploadBlockedNumbers() {
        // Subir llamadas bloqueadas al servidor
        Cursor cursor = null;

        try {
            MainActivity.blacklistDatabase.getClass();
            cursor = BlacklistDatabase.queryLogsToUpload();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    String date = cursor.getString(1);
                    Integer blocked = cursor.getInt(2);

                    // Only spaces in the date are encoded, as %20, because the value is placed
                    // straight into the URL.
                    String url = "https://callfilter.example/webservice/service.setblocking4.php?Number=" + number + "&Date=" + date.replace(" ", "%20") + "&Blocked=" + blocked + "&Imei=" + getAndroidId() + "&usr=API_USER&psw=API_PASSWORD";
                    GetRequest request = new GetRequest(url, new FlagSupplier(14), new ResponseCallback(this));
                    request.shouldCache = false;
                    enqueueRequest(request, false);
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, but requests that were already queued are still sent.
            Log.e("SpamServer", "Error in uploadCoopBlocked", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
