/*
 * Runs one store billing connection and one subscription purchase flow, with most state in static
 * fields shared across activities. getInstance builds the manager once, and the store client with
 * it. startConnection and ensureConnected bring the client to a ready state, and
 * reconnectWithBackoff posts further attempts with growing delays on a main-thread handler. Once
 * the client is ready, queryProducts asks for details of the product id read from remote config,
 * queryPurchases asks for owned purchases, and launchPurchase opens the purchase sheet for a
 * chosen offer token. verifyPurchase saves the membership date, sets premium status, which is
 * broadcast, and acknowledges purchases not yet acknowledged.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.billing.PricePhase;
import app.billing.ProductInfo;
import app.billing.ProductParams;
import app.billing.ProductQuery;
import app.billing.ProductQueryItem;
import app.billing.PurchaseRecord;
import app.billing.StoreClient;
import app.billing.StoreResult;
import app.billing.SubscriptionOffer;
import app.brivivan.ui.AckResultListener;
import app.brivivan.ui.ConnectionOptions;
import app.brivivan.ui.FlagProvider;
import app.brivivan.ui.TimeoutTask;
import app.broadcast.LocalBroadcaster;
import app.config.FeatureFlags;
import app.core.ActionCallbackHandler;
import app.core.BaseActivity;
import app.flow.PurchaseFlowBuilder;
import app.handler.MultiHandler;
import app.model.EntryRecord;
import app.params.ProductParamsBuilder;
import app.query.ProductBuilder;
import app.store.StoreClientBuilder;
import obvovia.brivivan.AppBS;
import obvovia.brivivan.MainActivity;

public final class BillingManager {

    /**
     * Set only by getInstance; the value-holder constructor leaves it alone.
     */
    public static BillingManager instance;
    /**
     * Latest BaseActivity given to getInstance or the constructor; launchPurchase hosts the
     * purchase sheet on it and requires it to be resumed.
     */
    public static BaseActivity billingActivity;
    /**
     * Shared by every instance; startConnection ends and rebuilds it when a fresh start finds it
     * not ready.
     */
    public static StoreClient billingClient;
    /**
     * productDetails and offers are read by launchPurchase, and startConnection clears both
     * whenever it drops the client.
     */
    public static ProductInfo productDetails;
    public static List offers;
    public static SharedPreferences prefs;
    public static boolean isPremium;
    /**
     * purchaseLaunched stays true from launchPurchase until resetPurchaseState; lastPurchaseTime
     * is when that reset ran; purchaseStartTime is when the sheet was launched, or 0 after a
     * reset.
     */
    public static volatile boolean purchaseLaunched;
    public static volatile long lastPurchaseTime;
    public static volatile long purchaseStartTime;
    public static boolean trialChecked;
    public static String sourceTag;

    public final Object mainHandler;
    public final Object disconnectListener;
    /**
     * An AtomicBoolean held as Serializable, so each use casts it; it lets only one connection
     * task be posted until it is cleared.
     */
    public final Serializable reconnectPending;
    public final Object reconnectRunnable;
    /**
     * BillingCallback stored by startConnection; it is told onConnected or onFailure and cleared
     * on most of those paths.
     */
    public Object callback;
    public Object context;
    public final Object stateListener;
    /**
     * Attempts made by reconnectWithBackoff since the client was last found ready, when it is
     * reset to 0.
     */
    public int retryCount;
    /**
     * Stays null when the chosen offer is not found or has no pricing phases.
     */
    public static volatile Boolean hasTrial = null;
    /**
     * ResultCallback that resetPurchaseState notifies once and then clears.
     */
    public Object pendingCallback;

    /**
     * Synchronized, so only one manager is built. Later calls only refresh billingActivity, and
     * only when given a BaseActivity; a null or other activity keeps the previous one.
     */
    public static synchronized BillingManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new BillingManager(activity);
        } else if (activity instanceof BaseActivity) {
            billingActivity = (BaseActivity) activity;
        }
        return instance;
    }

    public BillingManager(Activity activity) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.reconnectPending = new AtomicBoolean(false);
        this.retryCount = 0;
        this.disconnectListener = new ActionCallbackHandler(24, this);
        this.reconnectRunnable = new BillingTask(this, 0);
        this.stateListener = new io.grpc.okhttp.internal.e_2(24, this);
        if (activity instanceof BaseActivity) {
            billingActivity = (BaseActivity) activity;
        }

        // With a null activity this falls back to AppBS.appContext, and fails with
        // IllegalStateException if that is null too.
        Context ctx = activity != null ? activity.getApplicationContext() : AppBS.appContext;
        if (ctx == null) {
            throw new IllegalStateException("Application context unavailable in BillingManagement");
        }
        this.context = ctx;
        // Mode 0 is Context.MODE_PRIVATE; updatePremiumStatus writes its isPremium entries to the
        // same file name.
        prefs = ctx.getSharedPreferences("SubscriptionSettings", 0);

        // The client is static, so a later manager reuses the one built by the first.
        if (billingClient == null) {
            Context appCtx = (Context) this.context;
            StoreClientBuilder builder = new StoreClientBuilder(appCtx);
            builder.options = new ConnectionOptions(21);
            builder.listener = (io.grpc.okhttp.internal.e_2) this.stateListener;
            billingClient = builder.build();
        }
    }

    // Plain value holder that reuses this class's instance fields.
    public BillingManager(String firstText, String secondText, String thirdText, String fourthText, EntryRecord record,
            String fifthText, String sixthText, String seventhText, int number) {
        this.context = firstText;
        this.pendingCallback = secondText;
        this.mainHandler = thirdText;
        this.reconnectPending = fourthText;
        this.callback = record;
        this.disconnectListener = fifthText;
        this.reconnectRunnable = sixthText;
        this.stateListener = seventhText;
        this.retryCount = number;
    }

    /**
     * A missing client, or any exception thrown by isReady, counts as not ready, so callers get
     * false instead of an error.
     */
    public static boolean isBillingSupported() {
        StoreClient client = billingClient;
        if (client == null) return false;
        try {
            return client.isReady();
        } catch (Throwable t) {
            Log.e("Billing", "Exception while checking if billing is supported; try to reconnect", t);
            return false;
        }
    }

    public static boolean isPurchasePending() {
        // True while a sheet is in flight and for 15 seconds after the last reset; a reset at
        // t=100000 ms keeps it true until t=114999 ms. Before any reset lastPurchaseTime is 0, so
        // only the flag counts.
        return purchaseLaunched || (System.currentTimeMillis() - lastPurchaseTime) < 15000L;
    }

    /**
     * Takes purchaseTime from the purchase JSON, or the current time when it is missing or not
     * positive. It stores the date as yyyy-MM-dd in the device locale and also as milliseconds.
     * active_sku is written only when the purchase lists a product id, and then holds the first
     * one. Does nothing while prefs is unset.
     */
    public static void saveMemberSince(PurchaseRecord purchase) {
        if (prefs == null) return;
        long purchaseTimeMs = purchase.json.optLong("purchaseTime");
        Date purchaseDate = purchaseTimeMs > 0 ? new Date(purchaseTimeMs) : new Date();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(purchaseDate);

        purchase.getProductIds();
        String productId = purchase.getProductIds().isEmpty() ? null : (String) purchase.getProductIds().get(0);

        SharedPreferences.Editor editor = prefs.edit()
                .putString("member_since_date", dateStr)
                .putLong("member_since_time_ms", purchaseDate.getTime());
        if (productId != null) editor.putString("active_sku", productId);
        editor.apply();
    }

    /**
     * Stamping lastPurchaseTime here starts the 15-second window of isPurchasePending; the
     * callback's exceptions are swallowed and it is cleared after its single call.
     */
    public void resetPurchaseState(boolean result) {
        purchaseLaunched = false;
        lastPurchaseTime = System.currentTimeMillis();
        purchaseStartTime = 0L;
        ResultCallback callback = (ResultCallback) pendingCallback;
        if (callback != null) {
            try { callback.onResult(result); } catch (Throwable ignored) {}
            pendingCallback = null;
        }
    }

    /**
     * Calls listener.onFailure without querying when the client is not ready or remote config
     * gives no product id. Otherwise it asks for details of that one product as a subscription and
     * passes the answer to a handler built with this manager and the listener.
     */
    public void queryProducts(BillingCallback listener) {
        if (!isBillingSupported()) { listener.onFailure(); return; }

        FeatureFlags flags = MainActivity.remoteConfig;
        // A null remote config gives an empty id, which is then handled the same as an unset one.
        String productId = flags != null ? flags.getString("SUBSCRIPTION_PRODUCT_ID") : "";

        if (productId.isEmpty()) {
            Log.w("Billing", "getProducts: SUBSCRIPTION_PRODUCT_ID vacío (config no lista)");
            listener.onFailure();
            return;
        }

        ProductQuery params = new ProductQuery();
        Object[] products = new Object[1];
        ProductBuilder productBuilder = new ProductBuilder(10);
        productBuilder.productId = productId;
        products[0] = new ProductQueryItem(productBuilder);
        com.google.common.collect.m_2.a(1, products);
        ImmutableList productList = ImmutableList.u(1, products);
        if (productList == null || productList.isEmpty())
            throw new IllegalArgumentException("Product list cannot be empty.");

        HashSet<String> types = new HashSet<>();
        Iterator it = productList.listIterator(0);
        while (it.hasNext()) {
            ((ProductQueryItem) it.next()).getClass();
            types.add("subs");
        }
        if (types.size() > 1)
            throw new IllegalArgumentException("All products should be of the same product type.");
        if ((params.productList = zzca.v(productList)) == null)
            throw new IllegalArgumentException("Product list must be set to a non empty list.");

        // The request sent is a new query object that carries only the validated product list.
        ProductQuery wrapper = new ProductQuery();
        wrapper.productList = params.productList;
        billingClient.queryProductDetails(wrapper, new MultiHandler(25, this, listener, false));
    }

    /**
     * Runs the purchase query on the client's executor with a 30000 ms limit; the timeout task
     * gets the same listener, so an answer reaches one listener on each path, including the
     * fallback below.
     */
    public void queryPurchases() {
        Log.v("Billing", "getPurchases()");
        StoreClient client = billingClient;
        if (client != null) {
            androidx.work.impl.m_2 purchasesListener = new androidx.work.impl.m_2(19, this);
            // If the query could not be scheduled, report the client's current result with an empty list.
            if (StoreClient.executeAsync(
                    new com.google.android.gms.ads.nonagon.signalgeneration.v_2(client, purchasesListener), 30000L,
                    new TimeoutTask(26, client, purchasesListener, false), client.getCallbackHandler(),
                    client.getExecutor()) == null) {
                StoreResult result = client.currentResult();
                client.logFailure(9, zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC, result);
                purchasesListener.m(result, zzca.w());
            }
        }
    }

    /**
     * Opens the purchase sheet for offerToken on billingActivity. Each early exit after the guard
     * goes through resetPurchaseState(false), so pendingCallback hears false and purchaseLaunched
     * is cleared.
     */
    public void launchPurchase(String offerToken) {
        long elapsed = System.currentTimeMillis() - purchaseStartTime;
        // A repeat call within 10 seconds of the last launch is dropped without changing any
        // state: a launch at t=0 and a call at t=4000 ms gives elapsed 4000 and returns. A
        // purchaseStartTime of 0 means no sheet is in flight.
        if (purchaseStartTime > 0 && elapsed < 10_000L) {
            Log.w("Billing", "compra no lanzada: ya hay una hoja en vuelo (" + elapsed + " ms)");
            return;
        }
        // Set before the checks so isPurchasePending reports true at once; any failing check below
        // clears it again.
        purchaseLaunched = true;

        if (productDetails == null || billingClient == null || billingActivity == null) {
            Log.v("Billing", "No se puede iniciar compra: productDetails o contexto nulos");
            resetPurchaseState(false);
            return;
        }
        if (!isBillingSupported()) {
            Log.v("Billing", "No se puede iniciar compra: billingClient no está listo");
            resetPurchaseState(false);
            return;
        }
        // The lifecycle state is compared against RESUMED, so STARTED or any earlier state aborts
        // the launch.
        if (billingActivity.isFinishing() || billingActivity.isDestroyed()
                || billingActivity.lifecycleRegistry.c.compareTo(Lifecycle.State.RESUMED) < 0) {
            Log.w("Billing", "compra no lanzada: la activity no está en primer plano");
            resetPurchaseState(false);
            return;
        }
        if (offerToken == null || offerToken.isEmpty()) {
            Log.v("Billing", "No se puede iniciar compra: offerToken nulo o vacío");
            resetPurchaseState(false);
            return;
        }

        // A free first pricing phase marks the offer as a trial.
        Boolean foundHasTrial = null;
        // Only the first offer with a matching token is examined. With no match, or a match
        // without phases, hasTrial becomes null and the stored trial flag false.
        if (offers != null) {
            for (Object item : offers) {
                SubscriptionOffer offer = (SubscriptionOffer) item;
                if (offerToken.equals(offer.offerToken)) {
                    ArrayList<PricePhase> phases = offer.pricingPhases.phaseList;
                    if (phases != null && !phases.isEmpty()) {
                        foundHasTrial = phases.get(0).priceMicros == 0;
                    }
                    break;
                }
            }
        }
        hasTrial = foundHasTrial;
        if (prefs != null) {
            prefs.edit().putBoolean("subscription_has_trial", Boolean.TRUE.equals(foundHasTrial)).apply();
        }

        ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(12);
        paramsBuilder.productDetails = productDetails;
        // Any token from the one-time offer is overwritten by the caller's offerToken a few lines
        // below.
        if (productDetails.getOneTimeOffer() != null) {
            productDetails.getOneTimeOffer().getClass();
            String basePlan = productDetails.getOneTimeOffer().offerToken;
            if (basePlan != null) paramsBuilder.offerToken = basePlan;
        }
        if (TextUtils.isEmpty(offerToken))
            throw new IllegalArgumentException("offerToken can not be empty");
        paramsBuilder.offerToken = offerToken;
        if (paramsBuilder.productDetails == null)
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");

        // The single params object goes into an immutable list, which is copied and then rejected
        // if it is empty or holds a null.
        Object[] paramsArray = {new ProductParams(paramsBuilder)};
        com.google.common.collect.m_2.a(1, paramsArray);
        ImmutableList productParams = ImmutableList.u(1, paramsArray);
        ArrayList<ProductParams> paramList = new ArrayList<>(productParams);
        if (paramList.isEmpty())
            throw new IllegalArgumentException("Details of the products must be provided.");
        Iterator<ProductParams> validateIt = paramList.iterator();
        while (validateIt.hasNext()) {
            if (validateIt.next() == null)
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }

        PurchaseFlowBuilder flowBuilder = new PurchaseFlowBuilder(12, (byte) 0);
        // Records whether the product JSON has a non-empty packageName.
        flowBuilder.hasPackageName = !paramList.get(0).productDetails.json.optString("packageName").isEmpty();
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean noExternalId = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalId)
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");

        flowBuilder.subscriptionUpdate = new FlagProvider(21);
        flowBuilder.extras = new ArrayList<>();
        flowBuilder.productParamsList = zzca.v(paramList);

        // Stamped just before the launch, so the 10-second guard at the top of this method catches
        // repeat taps.
        purchaseStartTime = System.currentTimeMillis();
        // A sourceTag set earlier by another caller is kept; only a missing one becomes tab.
        if (sourceTag == null) sourceTag = "tab";
        StoreResult response = billingClient.launchBillingFlow(billingActivity, flowBuilder);
        Log.v("Billing", "se ha iniciado el proceso de compra. RC=" + response.responseCode);
        // Only response code 0 leaves the purchase in flight; any other code resets it with false.
        // On 0 the flags stay set until something later calls resetPurchaseState.
        if (response.responseCode != 0) {
            resetPurchaseState(false);
        }
    }

    /**
     * Does nothing without a client. When the client is ready, it clears the pending flag, retry
     * count and alert flag and tells the stored callback onConnected, keeping the callback. When
     * it is not ready, compareAndSet lets only the first caller post a connection task until the
     * flag is cleared.
     */
    public void ensureConnected() {
        AtomicBoolean pending = (AtomicBoolean) this.reconnectPending;
        if (billingClient == null) return;
        if (isBillingSupported()) {
            pending.set(false);
            retryCount = 0;
            MainActivity.alertShown = false;
            BillingCallback cb = (BillingCallback) callback;
            if (cb != null) {
                try { cb.onConnected(); } catch (Throwable ignored) {}
            }
        } else if (pending.compareAndSet(false, true)) {
            ((Handler) mainHandler).post(new BillingTask(this, 1));
        }
    }

    /**
     * Stores the listener and then takes one of three paths. If the client is ready, it reports
     * onConnected and queries purchases. On a first attempt, shown by MainActivity.alertShown
     * being false, it rebuilds a client that is not ready and calls ensureConnected. Otherwise it
     * reports only if the client became ready in the meantime. The listener is cleared once it has
     * been told of a connection.
     */
    public void startConnection(BillingCallback listener) {
        callback = listener;
        if (isBillingSupported()) {
            ((AtomicBoolean) reconnectPending).set(false);
            retryCount = 0;
            MainActivity.alertShown = false;
            BillingCallback cb = (BillingCallback) callback;
            if (cb != null) {
                try { cb.onConnected(); } catch (Throwable ignored) {}
                callback = null;
            }
            queryPurchases();
            return;
        }
        if (!MainActivity.alertShown) {
            // Set before the work, so a repeat call during setup takes the else branch; a ready
            // client, or reconnectWithBackoff giving up, clears it again.
            MainActivity.alertShown = true;
            // The idle client is ended and dropped together with the cached product details and
            // offers.
            if (billingClient != null && !isBillingSupported()) {
                try { billingClient.endConnection(); } catch (Throwable ignored) {}
                billingClient = null;
                productDetails = null;
                offers = null;
            }
            if (billingClient == null) {
                // Prefers the current activity's application context and falls back the same way
                // the constructor does.
                Context ctx = billingActivity != null ? billingActivity.getApplicationContext() : AppBS.appContext;
                if (ctx == null) {
                    throw new IllegalStateException("Application context unavailable for BillingClient");
                }
                context = ctx;
                StoreClientBuilder builder = new StoreClientBuilder(ctx);
                builder.listener = (io.grpc.okhttp.internal.e_2) stateListener;
                builder.options = new ConnectionOptions(21);
                billingClient = builder.build();
            }
            Log.v("Billing", "startConnection (safe)");
            ensureConnected();
            if (isBillingSupported()) {
                BillingCallback cb = (BillingCallback) callback;
                if (cb != null) {
                    try { cb.onConnected(); } catch (Throwable ignored) {}
                    callback = null;
                }
            }
        } else {
            Log.v("Billing", "BillingClient ya en inicialización, se omite nuevo start.");
            if (isBillingSupported()) {
                BillingCallback cb = (BillingCallback) callback;
                if (cb != null) {
                    try { cb.onConnected(); } catch (Throwable ignored) {}
                    callback = null;
                }
            }
        }
    }

    /**
     * After six scheduled attempts it gives up: it clears the pending and alert flags, broadcasts
     * the products-ready action with error=true and tells the callback onFailure once. Otherwise
     * it posts another attempt after a delay.
     */
    public void reconnectWithBackoff() {
        int attempts = retryCount;
        if (attempts >= 6) {
            Log.w("Billing", "Reconexiones de Billing capadas (MAX alcanzado)");
            ((AtomicBoolean) reconnectPending).set(false);
            MainActivity.alertShown = false;
            try {
                if ((Context) context != null) {
                    Intent intent = new Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
                    intent.putExtra("error", true);
                    LocalBroadcaster.getInstance((Context) context).sendBroadcast(intent);
                }
            } catch (Throwable ignored) {}
            BillingCallback cb = (BillingCallback) callback;
            if (cb != null) {
                try { cb.onFailure(); } catch (Throwable ignored) {}
                callback = null;
            }
        } else {
            // Exponential backoff capped at 30 seconds.
            long delay = Math.min(30000L, 1000L << attempts);
            // Attempts 0 to 5 wait 1, 2, 4, 8, 16 and 30 seconds; at attempt 5, 1000 << 5 is 32000
            // ms, which the cap cuts to 30000.
            ++retryCount;
            ((Handler) mainHandler).postDelayed(new BillingTask(this, 2), delay);
        }
    }

    /**
     * Sets the static flag and stores isPremium. True adds the confirmation time; false removes it
     * and the stored trial flag. The new state is then broadcast with a premium extra.
     */
    public void updatePremiumStatus(boolean premium) {
        Context ctx = (Context) this.context;
        Log.d("PremiumManager", "Updating premium state to: " + premium);
        isPremium = premium;
        SharedPreferences.Editor editor = ctx.getSharedPreferences("SubscriptionSettings", 0).edit();
        editor.putBoolean("isPremium", premium);

        if (premium) {
            editor.putLong("premiumConfirmadoEn", System.currentTimeMillis());
        } else {
            editor.remove("premiumConfirmadoEn");
        }

        editor.apply();
        if (!premium) {
            if (prefs != null) {
                prefs.edit().remove("subscription_has_trial").apply();
            }
        }
        try {
            if ((Context) context != null) {
                Intent intent = new Intent("obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED");
                intent.putExtra("premium", premium);
                LocalBroadcaster.getInstance((Context) context).sendBroadcast(intent);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * First hands the PREMIUM_PURCHASED event name to the analytics instance when one exists. For
     * any purchase state other than 4, it saves the member-since data and turns premium on. If a
     * client exists and the JSON says the purchase is not acknowledged, it acknowledges it by
     * token. A missing purchaseState reads as 1 and a missing acknowledged flag as true, so such a
     * purchase counts as done and is not acknowledged.
     */
    public void verifyPurchase(PurchaseRecord purchase) {
        Log.v("Billing", "verifyPurchase()");
        FirebaseAnalytics analytics = MainActivity.analytics;
        if (analytics != null) {
            analytics.a(null, "PREMIUM_PURCHASED");
        }
        // A purchase state of 4 is treated as not yet completed.
        if (purchase.json.optInt("purchaseState", 1) != 4) {
            saveMemberSince(purchase);
            updatePremiumStatus(true);
            if (!purchase.json.optBoolean("acknowledged", true) && billingClient != null) {
                String token = purchase.getPurchaseToken();
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                com.google.android.gms.ads.nonagon.signalgeneration.m_2 ackParams =
                        new com.google.android.gms.ads.nonagon.signalgeneration.m_2(6);
                ackParams.b = token;
                billingClient.acknowledgePurchase(ackParams, new AckResultListener(12));
                Log.v("Billing", "Purchase acknowledged");
            }
        }
    }
}
