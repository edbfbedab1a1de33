package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;

import consent.PreloadSuccessListener;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.OnboardingActivity;

/**
 * Process-wide holder for the consent flow. formStarted, infoPreloading and infoLoaded make the
 * flow run once. Callbacks wait in pendingCallbacks until consentInfo.canRequestAds() returns true.
 */
public final class ConsentManager {

    public static ConsentManager instance;

    public final ConsentInformation consentInfo;
    public final SharedPreferences prefs;
    /**
     * Filled only by whenConsentReady and drained only by runPendingCallbacks. Both hold the lock
     * on this.
     */
    public final ArrayList<SimpleCallback> pendingCallbacks = new ArrayList<>();
    public boolean formStarted = false;

    // Si el formulario UMP está siendo mostrado ahora mismo. Se activa justo
    // antes de mostrarlo. volatile porque se escribe desde callbacks del SDK.
    public volatile boolean formShowing = false;

    // Contador de reintentos del formulario UMP. Al llegar al límite se
    // desiste.
    public int retryCount = 0;
    /**
     * retryCount 0 and 1 each post a retry. The call that finds 2 reports UMP_FORM_GIVE_UP
     * instead.
     */
    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 15_000;

    public boolean infoPreloading = false;
    public boolean infoLoaded = false;
    public Activity pendingActivity = null;
    public ConsentForm preloadedForm = null;

    /**
     * Last known requirement status, read back whenever the SDK reports UNKNOWN.
     */
    private static final String PREF_LEGACY_MMKV_PRIVACY_KEY = "privacyOptionsRequired";

    public ConsentManager(Activity context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
        // Uses the application context, so the preferences do not depend on the activity passed
        // in.
        prefs = context.getApplicationContext()
                .getSharedPreferences("ConsentManagerPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first calls still build a single instance. Later calls ignore the
     * activity argument.
     */
    public static synchronized ConsentManager getInstance(Activity context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public void gatherConsent(Activity activity) {
        Log.d("AdStrategy", "gatherConsent ENTRADA (infoLista=" + infoLoaded + " precarga=" + infoPreloading + " started=" + formStarted + ")");
        // This return leaves formStarted unchanged, so a later call can still start the flow.
        if (unnamed.BillingManager.purchaseLaunchedAt != 0L || com.bumptech.glide.f_2.j(activity) || BaseFragment.currentTab == 3) {
            Log.d("AdStrategy", "gatherConsent diferido: compra en curso, premium o en paywall");
            return;
        }
        // El flujo solo se lanza una vez; las llamadas siguientes ejecutan
        // las devoluciones encoladas.
        if (formStarted) {
            runPendingCallbacks();
            return;
        }
        // Set before any asynchronous work. A second call during loading then only drains
        // callbacks and sends no second request.
        formStarted = true;

        if (infoLoaded) { showForm(activity); return; }
        if (infoPreloading) {
            // La precarga sigue en vuelo: se guarda la actividad para mostrar
            // el formulario más tarde.
            synchronized (this) { pendingActivity = activity; }
            Log.d("AdStrategy", "UMP: formulario encolado, la precarga sigue en vuelo");
            return;
        }

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInfo.requestConsentInfoUpdate(activity, params,
                new ConsentUpdateListener(this, activity),
                new ConsentUpdateListener(this, activity));
    }

    // Con estado UNKNOWN se devuelve el último valor guardado.
    public boolean isPrivacyOptionsRequired() {
        ConsentInformation.PrivacyOptionsRequirementStatus s = consentInfo.getPrivacyOptionsRequirementStatus();
        if (s == ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN) {
            return prefs.getBoolean(PREF_LEGACY_MMKV_PRIVACY_KEY, false);
        }
        boolean required = (s == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        // Each known status is stored, so a later UNKNOWN returns it. If nothing was ever stored,
        // the result is false.
        prefs.edit().putBoolean(PREF_LEGACY_MMKV_PRIVACY_KEY, required).apply();
        return required;
    }

    public void showForm(Activity activity) {
        // Si hay una compra en curso, premium, paywall u onboarding no se
        // muestra nada; formStarted=false permite reintentar en el siguiente
        // gatherConsent.
        if (unnamed.BillingManager.purchaseLaunchedAt != 0L || com.bumptech.glide.f_2.j(activity)
                || BaseFragment.currentTab == 3 || OnboardingActivity.isActive) {
            Log.d("AdStrategy", "UMP form diferido: compra, premium o paywall");
            formStarted = false;
            runPendingCallbacks();
            return;
        }
        long startTime = System.currentTimeMillis();
        ConsentForm form;
        // Taking and clearing the form under the lock means a preloaded form is used at most once.
        synchronized (this) {
            form = preloadedForm;
            preloadedForm = null;
        }
        // 2 = consentimiento requerido
        if (form != null && consentInfo.getConsentStatus() == 2) {
            Log.d("AdStrategy", "UMP: mostrando formulario PRECARGADO");
            formShowing = true;
            form.show(activity, new ConsentFormListener(this, startTime, activity, 0));
            return;
        }
        Log.d("AdStrategy", "UMP: mostrando formulario");
        // Carga y muestra el formulario a través del SDK interno.
        formShowing = true;
        ConsentFormListener formListener = new ConsentFormListener(this, startTime, activity, 1);
        // When ads can already be requested, the listener gets null directly and no form is loaded.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formListener);
    }

    public synchronized void runPendingCallbacks() {
        // Si el SDK aún no lo permite, los callbacks quedan encolados.
        if (!consentInfo.canRequestAds()) return;
        // Se vacía la cola sobre una copia antes de invocar los callbacks.
        ArrayList<SimpleCallback> copy = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        // Iterating the copy keeps this loop intact even if a callback re-enters this object (the
        // lock is reentrant) and changes pendingCallbacks.
        for (SimpleCallback cb : copy) {
            cb.onComplete();
        }
    }

    // Lanza la carga de info de consentimiento por adelantado. Operación
    // idempotente; cualquier Throwable abandona la precarga.
    public synchronized void preloadConsentInfo(Activity c) {
        // gatherConsent sets formStarted, so no preload starts once the flow is under way.
        if (infoPreloading || formStarted) return;
        try {
            if (com.bumptech.glide.f_2.j(c)) return;
            // Set before the request, so gatherConsent sees it and queues its activity instead of
            // sending a second request.
            infoPreloading = true;
            long startTime = System.currentTimeMillis();
            Log.d("AdStrategy", "UMP: precarga de info lanzada");
            consentInfo.requestConsentInfoUpdate(c, new ConsentRequestParameters.Builder().build(),
                    new PreloadSuccessListener(this, startTime, c),
                    new androidx.work.impl.m_2(20, this));
        } catch (Throwable t) {
            // Resetting the flag lets a later call try the preload again.
            infoPreloading = false;
        }
    }

    /**
     * When ready, the callback runs at once on the caller's thread. Otherwise it waits for
     * runPendingCallbacks.
     */
    public synchronized void whenConsentReady(SimpleCallback callback) {
        if (consentInfo.canRequestAds()) {
            callback.onComplete();
        } else {
            pendingCallbacks.add(callback);
        }
    }

    public void scheduleRetry(Activity activity) {
        if (retryCount >= MAX_RETRIES) {
            CustomBroadcastReceiver.logBlockAnalytics(activity, "UMP_FORM_GIVE_UP");
            return;
        }
        retryCount++;
        // Posted on the main looper, so the retry runs on the UI thread 15000 ms later, whatever
        // thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new androidx.room.y_2(this, 22, activity), RETRY_DELAY_MS);
    }
}
