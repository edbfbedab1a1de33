/*
 * Manages a single subscription through one shared billing client: it connects with retries, asks
 * for the configured product and the current subscription purchases, opens the purchase sheet, and
 * records purchases. Most state is static, including the client, product details, offer list,
 * preferences, launch timestamps and foreground activity, so every instance sees the same values.
 * getInstance keeps one manager and only refreshes the host activity on later calls. connect
 * builds or reuses the client and calls startConnection, which either tells the pending listener
 * the client is ready or posts a reconnect task, and scheduleReconnect retries with growing
 * delays. launchPurchase needs productDetails, the offer list and a resumed host activity, and
 * finishPurchaseFlow resets its flags. verifyPurchase2 stores membership, grants premium and
 * acknowledges, while verifyOnServer may send the token to a server, sometimes with an integrity
 * token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.BillingConnectionTask;
import obvovia.brivivan.AppBS;
import obvovia.brivivan.MainActivity;

public final class BillingManager {
    /**
     * Set to true by launchPurchase before its checks and cleared only by finishPurchaseFlow;
     * isPurchaseFlowActive reads it.
     */
    public static volatile boolean launching;
    public final Object mainHandler;
    public Object pendingListener;
    /**
     * Epoch milliseconds of the last launchBillingFlow call, or 0 when no sheet is pending;
     * launchPurchase refuses another launch within 10 s of it.
     */
    public static volatile long purchaseLaunchedAt;
    /**
     * Null when the chosen offer token is not in productList or its offer has no pricing phases;
     * otherwise true when the first phase costs nothing.
     */
    public static volatile Boolean hasTrial;
    /**
     * launchPurchase sets this to "tab" when it is still null at launch time.
     */
    public static String purchaseSource;
    public Object callback;
    /**
     * Stamped by finishPurchaseFlow so that isPurchaseFlowActive keeps reporting an open flow for
     * 15 s afterwards.
     */
    public static volatile long lastFinishedAt;

    /**
     * Holds an AtomicBoolean that startConnection compare-and-sets, so only one reconnect task is
     * posted at a time; it is cleared when the client is ready or when retries hit the cap.
     */
    public final Serializable reconnectPending;
    /**
     * Activity passed to launchBillingFlow and used as the source of the application context in
     * connect; set by the first constructor and by getInstance.
     */
    public static HostActivity foregroundActivity;
    /**
     * Number of delayed retries already scheduled; reset to 0 when the client becomes ready, and
     * scheduleReconnect stops at 6.
     */
    public int reconnectAttempts;
    public Object appContext;
    public static boolean pending;
    public final Object connectionListener;
    public final Object reconnectTask;
    public final Object billingListener;
    /**
     * Cleared together with the client in connect; launchPurchase does nothing while it is null.
     */
    public static ProductDetails productDetails;

    public static BillingManager instance;
    public static BillingClient billingClient;
    /**
     * "SubscriptionSettings" preferences, assigned by the first constructor; static helpers return
     * early while it is still null.
     */
    public static SharedPreferences prefs;
    /**
     * Holds OfferDetails entries that launchPurchase searches by offer token to read trial and
     * billing periods.
     */
    public static ArrayList productList;
    public static boolean statusFlag;
    // The trial terms were shown to the user before the purchase sheet (BILLING_FLOW_RESULT).
    public static boolean trialExplained;

    // A purchase sheet is open, or one was closed less than 15 s ago.
    public static boolean isPurchaseFlowActive() {
        // Example: if the sheet closed at time t, a call at t+14 999 ms returns true and a call at
        // t+15 000 ms returns false, unless launching is set.
        return launching || System.currentTimeMillis() - lastFinishedAt < 15_000L;
    }

    /**
     * Does nothing before the preferences exist. The date falls back to now when purchaseTime is
     * missing or 0 and is formatted in the device time zone. active_sku is written only when the
     * purchase lists at least one product, and then it is the first one.
     */
    public static void saveMembership(Purchase purchase) {
        if (prefs == null) {
            return;
        }
        long ts = purchase.json.optLong("purchaseTime");
        Date date;
        if (ts > 0L) {
            date = new Date(ts);
        } else {
            date = new Date();
        }
        String isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        purchase.getProducts();
        String sku = null;
        if (!purchase.getProducts().isEmpty()) {
            sku = (String) purchase.getProducts().get(0);
        }
        SharedPreferences.Editor editor = prefs.edit()
                .putString("member_since_date", isoDate)
                .putLong("member_since_time_ms", date.getTime())
                .putBoolean("auto_renewing", purchase.json.optBoolean("autoRenewing"));
        if (sku != null) {
            editor.putString("active_sku", sku);
        }
        editor.apply();
    }

    // Converts a billing period such as "P1M" into an approximate number of days.
    public static int parsePeriodDays(String s) {
        // "P1M" is the shortest usable form: a leading letter, at least one digit and a unit
        // letter.
        if (s == null || s.length() < 3) {
            return 0;
        }
        try {
            // Example: "P1M" gives number "1" and unit 'M', so 30 days, and "P2W" gives 14. A
            // combined period such as "P1Y2M" leaves "1Y2", whose parse throws and yields 0.
            String numberPart = s.substring(1, s.length() - 1);
            char unit = s.charAt(s.length() - 1);
            int count = Integer.parseInt(numberPart);
            switch (unit) {
                case 'D':
                    return count;
                case 'W':
                    return count * 7;
                case 'M':
                    return count * 30;
                case 'Y':
                    return count * 365;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Calls onError when the client is not ready or no product id is configured. Otherwise it
     * queries details for that single subscription and hands the asynchronous answer to a handler
     * built with this manager and the caller's callback.
     */
    public final void queryProducts(BillingListener callback) {
        BillingClient client = billingClient;
        if (!isBillingSupported(client)) {
            callback.onError();
            return;
        }
        RemoteConfig config = MainActivity.remoteConfig;
        // With no remote config loaded the id is empty, which leads to the error path below.
        String productId = config != null ? config.getString("SUBSCRIPTION_PRODUCT_ID") : "";
        if (productId.isEmpty()) {
            Log.w("Billing", "getProducts: SUBSCRIPTION_PRODUCT_ID vacío (config no lista)");
            callback.onError();
            return;
        }
        PoolHolder holder = new PoolHolder((byte) 15, false);
        Object[] productArray = new Object[1];
        ProductBuilder tempBuilder = new ProductBuilder((byte) 5);
        tempBuilder.productId = productId;
        productArray[0] = new ProductWrapper(tempBuilder);
        com.bumptech.glide.f_2.s(1, productArray);
        List products = Arrays.asList(productArray);
        if (products == null || products.isEmpty()) {
            ArgumentChecker.illegalArgument("Product list cannot be empty.");
            return;
        }
        HashSet seenTypes = new HashSet<>();
        ListIterator iterator = products.listIterator(0);
        while (iterator.hasNext()) {
            iterator.next();
            // every product queried here is a subscription
            seenTypes.add("subs");
        }
        // Each entry adds the same "subs" type, so this set never grows past one entry here.
        if (seenTypes.size() > 1) {
            ArgumentChecker.illegalArgument("All products should be of the same product type.");
            return;
        }
        if ((holder.value = products) != null) {
            ProductQueryParams queryParams = new ProductQueryParams();
            queryParams.productList = (List) holder.value;
            client.queryProductDetails(queryParams, new CompositeHandler((byte) 9, this, callback, false));
        } else {
            ArgumentChecker.illegalArgument("Product list must be set to a non empty list.");
        }
    }

    /**
     * Asks only for subscription purchases, and it is a no-op while the client is null. The result
     * goes to a wrapper that holds this manager.
     */
    public final void queryPurchases() {
        Log.v("Billing", "getPurchases()");
        BillingClient client = billingClient;
        if (client == null) return;
        CallbackWrapper listener = new CallbackWrapper(this, (byte) 2);
        client.queryPurchasesAsync("subs", listener);
    }

    /**
     * integrityToken is null when verifyOnServer skips the integrity step. A failure while
     * building or queueing the request is logged and swallowed, so the caller never sees it.
     */
    public final void checkWithServer(Context context, String purchaseToken, String integrityToken) {
        try {
            ServerCheckRequest request = new ServerCheckRequest(
                    new PremiumVerificationListener(this, context),
                    new ArgumentChecker((byte) 4),
                    purchaseToken,
                    context,
                    integrityToken
            );
            AnalysisEngine.enqueueRequest(request, false);
        } catch (Exception e) {
            LogUtils.logException(e, "no se pudo preguntar al servidor: ", "Billing");
        }
    }

	/**
	 * Zeroing purchaseLaunchedAt lifts the 10 s launch guard at once, while lastFinishedAt starts
	 * the 15 s window of isPurchaseFlowActive. The callback is cleared in finally, so it runs at
	 * most once even if it throws.
	 */
	public final void finishPurchaseFlow(boolean canceled) {
		launching = false;
		lastFinishedAt = System.currentTimeMillis();
		purchaseLaunchedAt = 0L;
		SubscriptionCheckCallback activeCallback = (SubscriptionCheckCallback) this.callback;
		if (activeCallback != null) {
			try {
				activeCallback.onFinished(canceled);
			} catch (Throwable ignored) {
			} finally {
				this.callback = null;
			}
		}
	}

	/**
	 * Synchronized so that two first calls cannot create two managers. Later calls ignore
	 * everything except a HostActivity argument, which becomes the foreground activity.
	 */
	public static synchronized BillingManager getInstance(Activity context) {
		BillingManager billingManager = instance;
		if (billingManager == null) {
			billingManager = new BillingManager(context);
			instance = billingManager;
		} else if (context instanceof HostActivity) {
			foregroundActivity = (HostActivity) context;
		}
		return billingManager;
	}

	/**
	 * Losing premium also drops the stored trial flag. The local broadcast carries the new state
	 * in the "premium" extra, and any failure while sending it is swallowed.
	 */
	public final void setPremiumStatus(boolean premium) {
		Context context = (Context) appContext;
		AdUtils.setPremium(context, premium);
		if (!premium) {
			SharedPreferences sharedPreferences = prefs;
			if (sharedPreferences != null) {
				sharedPreferences.edit().remove("subscription_has_trial").apply();
			}
		}
		try {
			if ((Context) appContext != null) {
				Intent intent = new Intent("obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED");
				intent.putExtra("premium", premium);
				LocalBroadcastManager.getInstance((Context) appContext).sendBroadcast(intent);
			}
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Does not open the connection itself. When the client is ready it resets the retry state and
	 * tells the pending listener, which stays assigned here while connect clears it after its own
	 * call. When the client is not ready, the AtomicBoolean lets only one caller post the
	 * reconnect task.
	 */
	public final void startConnection() {
		BillingClient client = billingClient;
		if (client == null) {
			return;
		}
		AtomicBoolean reconnecting = (AtomicBoolean) this.reconnectPending;
		if (isBillingSupported(client)) {
			reconnecting.set(false);
			this.reconnectAttempts = 0;
			MainActivity.billingStarting = false;
			Object obj = this.pendingListener;
			if (obj == null) {
				return;
			}
			try {
				((BillingListener) obj).onReady();
			} catch (Throwable ignored) {
			}
		} else if (reconnecting.compareAndSet(false, true)) {
			((Handler) mainHandler).post(new BillingConnectionTask(this, 1));
		}
	}

	public final void launchPurchase(String offerToken) {
		long elapsed = System.currentTimeMillis() - purchaseLaunchedAt;
		// Example: launched at t, a call at t+4 000 ms is refused, while a call at t+10 000 ms or
		// after finishPurchaseFlow (which sets the timestamp to 0) passes. The refusal returns
		// before launching is set.
		if (purchaseLaunchedAt > 0L && elapsed < 10_000L) {
			Log.w("Billing", "compra no lanzada: ya hay una hoja en vuelo (" + elapsed + " ms)");
			return;
		}
		launching = true;
		BillingClient client = billingClient;
		if (productDetails == null || client == null || foregroundActivity == null) {
			Log.v("Billing", "No se puede iniciar compra: productDetails o contexto nulos");
			finishPurchaseFlow(false);
			return;
		}
		if (!isBillingSupported(client)) {
			Log.v("Billing", "No se puede iniciar compra: billingClient no está listo");
			finishPurchaseFlow(false);
			return;
		}
		// Any lifecycle state below RESUMED, such as STARTED while a dialog covers the screen,
		// blocks the launch.
		if (foregroundActivity.isFinishing() || foregroundActivity.isDestroyed()
				|| foregroundActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
			Log.w("Billing", "compra no lanzada: la activity no está en primer plano");
			finishPurchaseFlow(false);
			return;
		}
		if (offerToken == null || offerToken.isEmpty()) {
			Log.v("Billing", "No se puede iniciar compra: offerToken nulo o vacío");
			finishPurchaseFlow(false);
			return;
		}

		// Read the trial and billing period of the chosen offer.
		Boolean hasTrialPhase = null;
		int trialDaysTemp = 0;
		int billingDaysTemp = 0;
		ArrayList offers = productList;
		if (offers != null) {
			int size = offers.size();
			// Only the first free phase and the first paid phase count. Example: phases [price 0,
			// "P1W"] then [paid, "P1M"] give hasTrial true, 7 trial days and 30 period days. A
			// token that is not found leaves 0 and 0.
			for (int idx = 0; idx < size; idx++) {
				OfferDetails offerDetails = (OfferDetails) offers.get(idx);
				if (offerToken.equals(offerDetails.offerToken)) {
					ArrayList phases = offerDetails.pricingPhases.phaseList;
					if (!phases.isEmpty()) {
						hasTrialPhase = ((PricingPhase) phases.get(0)).priceMicros == 0L;
						int phaseCount = phases.size();
						for (int p = 0; p < phaseCount; p++) {
							PricingPhase phase = (PricingPhase) phases.get(p);
							int dias = parsePeriodDays(phase.billingPeriod);
							if (phase.priceMicros == 0L) {
								if (trialDaysTemp == 0) {
									trialDaysTemp = dias;
								}
							} else if (billingDaysTemp == 0) {
								billingDaysTemp = dias;
							}
						}
					}
					break;
				}
			}
		}
		hasTrial = hasTrialPhase;
		SharedPreferences prefs = BillingManager.prefs;
		if (prefs != null) {
			// A null trial result is saved as false.
			prefs.edit()
					.putBoolean("subscription_has_trial", Boolean.TRUE.equals(hasTrialPhase))
					.putInt("plan_trial_days", trialDaysTemp)
					.putInt("plan_period_days", billingDaysTemp)
					.apply();
		}

		ProductDetailsParams paramsBuilder = new ProductDetailsParams();
		ProductDetails details = productDetails;
		paramsBuilder.productDetails = details;
		// Any token taken here from the one-time offer is replaced by the caller's offerToken a
		// few lines below.
		if (details.getOneTimeOffer() != null) {
			String candidateToken = details.getOneTimeOffer().offerToken;
			if (candidateToken != null) {
				paramsBuilder.offerToken = candidateToken;
			}
		}

		if (TextUtils.isEmpty(offerToken)) {
			ArgumentChecker.illegalArgument("offerToken can not be empty");
			return;
		}

		paramsBuilder.offerToken = offerToken;
		ProductDetails detailsRef = (ProductDetails) paramsBuilder.productDetails;
		if (detailsRef == null) {
			ArgumentChecker.nullPointer("ProductDetails is required for constructing ProductDetailsParams.");
			return;
		}

		Object[] paramsArray = {paramsBuilder};
		com.bumptech.glide.f_2.s(1, paramsArray);
		List paramsList = Arrays.asList(paramsArray);
		ArrayList arrayList = new ArrayList<>(paramsList);

		if (arrayList.isEmpty()) {
			ArgumentChecker.illegalArgument("Details of the products must be provided.");
			return;
		}
		int paramsCount = arrayList.size();
		for (int idx = 0; idx < paramsCount; idx++) {
			if ((ProductDetailsParams) arrayList.get(idx) == null) {
				ArgumentChecker.illegalArgument("ProductDetailsParams cannot be null.");
				return;
			}
		}

		// fromPackage is true only when the product JSON carries a non-empty packageName.
		ToStringBuilder billingParams = new ToStringBuilder((byte) 0);
		billingParams.fromPackage =
				!((ProductDetailsParams) arrayList.get(0)).productDetails.json.optString("packageName").isEmpty();
		billingParams.updateParams = new Callback2((byte) 21);
		billingParams.extraList = new ArrayList<>();
		billingParams.paramsList = arrayList;

		// Stamped just before launchBillingFlow, so a second call within 10 s is refused even
		// before the sheet appears.
		purchaseLaunchedAt = System.currentTimeMillis();
		if (purchaseSource == null) {
			purchaseSource = "tab";
		}

		BillingResult launchResult = client.launchBillingFlow(foregroundActivity, billingParams);
		Log.v("Billing", "se ha iniciado el proceso de compra. RC=" + launchResult.responseCode);

		// In Play Billing, response code 0 means OK. On any other code the flow is ended here; on
		// 0, launching stays true until finishPurchaseFlow is called.
		if (launchResult.responseCode != 0) {
			finishPurchaseFlow(false);
		}
	}

	/**
	 * Has three paths. When the client is ready, it tells the listener, clears it and refreshes
	 * purchases. When it is not ready and no start is in progress, it replaces the client and
	 * starts connecting. When a start is already running, it only notifies the listener if the
	 * client has since become ready.
	 */
	public final void connect(BillingListener callback) {
		this.pendingListener = callback;
		if (isBillingSupported(billingClient)) {
			((AtomicBoolean) this.reconnectPending).set(false);
			this.reconnectAttempts = 0;
			MainActivity.billingStarting = false;
			if (this.pendingListener != null) {
				try {
					((BillingListener) this.pendingListener).onReady();
				} catch (Throwable ignored) {
				} finally {
					this.pendingListener = null;
				}
			}
			queryPurchases();
		} else if (!MainActivity.billingStarting) {
			// A static flag on MainActivity that stops concurrent starts; startConnection clears
			// it once the client is ready, and scheduleReconnect clears it at the retry cap.
			MainActivity.billingStarting = true;
			// Tearing down a stale client also drops the cached product details and offers, so
			// launchPurchase refuses until they are loaded again.
			if (billingClient != null && !isBillingSupported(billingClient)) {
				try {
					billingClient.endConnection();
				} catch (Throwable ignored) {
				}
				billingClient = null;
				productDetails = null;
				productList = null;
			}
			if (billingClient == null) {
				Context host = foregroundActivity;
				// Uses the application context rather than the activity, falling back to
				// AppBS.appContext when no host activity is known.
				Context context = (host != null)
						? host.getApplicationContext()
						: AppBS.appContext;
				if (context == null) {
					ArgumentChecker.illegalState("Application context unavailable for BillingClient");
					return;
				}
				appContext = context;
				BillingClientBuilder connectionlistener = new BillingClientBuilder(context);
				connectionlistener.listener = (ObjectWrapper2) this.billingListener;
				connectionlistener.enablePendingPurchases();
				billingClient = connectionlistener.build();
			}
			Log.v("Billing", "startConnection (safe)");
			startConnection();
			// If the client reports ready straight away, the listener is told and then dropped so
			// it is not notified again from here.
			if (isBillingSupported(billingClient) && this.pendingListener != null) {
				try {
					((BillingListener) this.pendingListener).onReady();
				} catch (Throwable ignored) {
				} finally {
					this.pendingListener = null;
				}
			}
		} else {
			Log.v("Billing", "BillingClient ya en inicialización, se omite nuevo start.");
			if (isBillingSupported(billingClient) && this.pendingListener != null) {
				try {
					((BillingListener) this.pendingListener).onReady();
				} catch (Throwable ignored) {
				} finally {
					this.pendingListener = null;
				}
			}
		}
	}

	/**
	 * Sets the static foregroundActivity and prefs, and builds a client only when none exists yet,
	 * so later instances reuse the static one. If illegalState returns normally, throw null still
	 * ends construction with a NullPointerException.
	 */
	public BillingManager(Activity activity) {
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.reconnectPending = new AtomicBoolean(false);
		this.reconnectAttempts = 0;
		this.connectionListener = new TaggedDelegate(this, (byte) 5);
		this.reconnectTask = new BillingConnectionTask(this, 0);
		this.billingListener = new ObjectWrapper2(this);

		if (activity instanceof HostActivity) {
			foregroundActivity = (HostActivity) activity;
		}

		Context applicationContext = (activity != null) ? activity.getApplicationContext() : AppBS.appContext;
		if (applicationContext == null) {
			ArgumentChecker.illegalState("Application context unavailable in BillingManagement");
			throw null;
		}

		this.appContext = applicationContext;
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = applicationContext.getSharedPreferences("SubscriptionSettings", 0);

		if (billingClient == null) {
			BillingClientBuilder builder = new BillingClientBuilder((Context) this.appContext);
			builder.enablePendingPurchases();
			builder.listener = (ObjectWrapper2) this.billingListener;
			billingClient = builder.build();
		}
	}

	/**
	 * Stores the arguments as given, with no setup and no changes to static state. Methods that
	 * cast mainHandler to Handler or reconnectPending to AtomicBoolean need an instance from the
	 * Activity constructor.
	 */
	public BillingManager(String appContext, String callback, String mainHandler, String reconnectPending,
			Object pendingListener, String connectionListener, String reconnectTask, String billingListener,
			int reconnectAttempts) {
		this.appContext = appContext;
		this.callback = callback;
		this.mainHandler = mainHandler;
		this.reconnectPending = reconnectPending;
		this.pendingListener = pendingListener;
		this.connectionListener = connectionListener;
		this.reconnectTask = reconnectTask;
		this.billingListener = billingListener;
		this.reconnectAttempts = reconnectAttempts;
	}

	/**
	 * Any throwable from isReady is treated as not ready, so callers take their reconnect or error
	 * path instead of crashing.
	 */
	public static boolean isBillingSupported(BillingClient client) {
		if (client == null) {
			return false;
		}
		try {
			return client.isReady();
		} catch (Throwable t) {
			Log.e("Billing", "Exception while checking if billing is supported; try to reconnect", t);
			return false;
		}
	}

	/**
	 * Attempts 0 to 5 wait 1, 2, 4, 8, 16 and then 30 s, because 1 000 << 5 = 32 000 is capped at
	 * 30 000. At 6 it gives up: it clears the start flags, broadcasts products-ready with
	 * error=true, and calls the listener's onError once before dropping it.
	 */
	public final void scheduleReconnect() {
		int attempts = this.reconnectAttempts;
		if (attempts >= 6) {
			Log.w("Billing", "Reconexiones de Billing capadas (MAX alcanzado)");
			((AtomicBoolean) this.reconnectPending).set(false);
			MainActivity.billingStarting = false;
			try {
				if ((Context) appContext != null) {
					Intent intent = new Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
					intent.putExtra("error", true);
					LocalBroadcastManager.getInstance((Context) appContext).sendBroadcast(intent);
				}
			} catch (Throwable ignored) {
			}
			Object obj = this.pendingListener;
			if (obj == null) {
				return;
			}
			try {
				((BillingListener) obj).onError();
			} catch (Throwable ignored) {
			}
			this.pendingListener = null;
			return;
		}
		// Exponential backoff, capped at 30 seconds.
		long delayMs = Math.min(30_000L, 1_000L << attempts);
		// Incremented after the delay is computed, so the first retry uses 1 000 << 0.
		this.reconnectAttempts += 1;
		((Handler) mainHandler).postDelayed(new BillingConnectionTask(this, 2), delayMs);
	}

	/**
	 * Does nothing unless VERIFICA_PREMIUM_EN_SERVIDOR is true, and any error while reading config
	 * counts as false. Tokens are remembered by the hex of their String hashCode under a
	 * "tokenVerificadoEn_" key.
	 */
	public final void verifyOnServer(Purchase purchase) {
		boolean enabled = false;
		try {
			RemoteConfig config = MainActivity.remoteConfig;
			if (config == null) {
				config = RemoteConfig.getInstance();
			}
			enabled = config.getBoolean("VERIFICA_PREMIUM_EN_SERVIDOR");
		} catch (Exception ignored) {
		}
		if (!enabled) {
			Log.v("Billing", "verificacion en servidor apagada");
			return;
		}
		// Skip tokens that were already sent to the server within the last day.
		Context context = (Context) appContext;
		boolean verifiedRecently = false;
		if (context != null) {
			long lastAt = context.getSharedPreferences("SubscriptionSettings", 0)
					.getLong("tokenVerificadoEn_" + Integer.toHexString(purchase.getPurchaseToken().hashCode()), 0L);
			long now = System.currentTimeMillis();
			long sinceLast = now - lastAt;
			// Example: a stamp 2 h old skips the check. A stamp in the future, for instance after
			// the clock moved back, gives a negative gap and the check runs again.
			verifiedRecently = lastAt > 0L && sinceLast >= 0L && sinceLast < 86_400_000L;
		}
		if (verifiedRecently) {
			Log.v("Billing", "compra verificada hace menos de un dia");
			return;
		}
		String token = purchase.getPurchaseToken();
		Context ctx2 = (Context) appContext;
		if (ctx2 != null) {
			long percent = 0L;
			try {
				percent = RemoteConfig.getInstance().getLong("INTEGRIDAD_PORCENTAJE");
			} catch (Exception ignored) {
			}
			int roll = new Random().nextInt(100);
			// Samples requests by INTEGRIDAD_PORCENTAJE. Example: 25 sends a roll of 0 to 24 (a
			// quarter of calls) through the integrity step, 100 or more always does, and 0 or a
			// failed read goes straight to checkWithServer with a null token.
			if (percent > 0L && (percent >= 100L || roll < percent)) {
				String hashHex = "";
				String finalToken = token;
				if (finalToken != null) {
					try {
						// Hex SHA-256 of the purchase token, 64 lowercase characters, used as the
						// request hash; it stays empty if the token is null or hashing fails.
						MessageDigest md = MessageDigest.getInstance("SHA-256");
						byte[] digest = md.digest(finalToken.getBytes(StandardCharsets.UTF_8));
						StringBuilder hexBuilder = new StringBuilder(64);
						for (byte b : digest) {
							hexBuilder.append(Character.forDigit((b >> 4) & 15, 16));
							hexBuilder.append(Character.forDigit(b & 15, 16));
						}
						hashHex = hexBuilder.toString();
					} catch (Exception ignored) {
					}
				}
				MultiTaskCallback cb = new MultiTaskCallback(this, ctx2, token);
				try {
					// There are three cases. With a provider ready, it requests a token at once.
					// While initialization is in progress, it reports null straight away.
					// Otherwise it marks initialization, creates the shared holder under a class
					// lock, and requests a token whose completion runs on the main thread.
					IntegrityHandle integrityHandle = ConsentValues.provider;
					if (integrityHandle != null) {
						ConsentValues.requestToken(integrityHandle, hashHex, cb);
					} else if (ConsentValues.initializing) {
						cb.reportResult(null);
					} else {
						ConsentValues.initializing = true;
						Context appContextIntegrity = ctx2.getApplicationContext();
						IntegrityClientHolder holder;
						synchronized (IntegrityFactory.class) {
							holder = IntegrityFactory.instance;
							if (holder == null) {
								Context base = appContextIntegrity.getApplicationContext();
								Context holderContext = base != null ? base : appContextIntegrity;
								holder = new IntegrityClientHolder(holderContext, (byte) 17);
								IntegrityFactory.instance = holder;
							}
						}
						Task2 task = ((IntegrityManager) ((IntegrityManagerProvider) holder.provider).get())
								.requestIntegrityToken(new IntegrityRequest());
						TokenCallback tokenCallback = new TokenCallback(hashHex, cb, (byte) 18);
						java.util.concurrent.Executor executor = MainExecutors.MAIN_THREAD;
						task.addOnCompleteListener(executor, tokenCallback);
					}
				} catch (Throwable e) {
					// Resetting the flag lets a later call try to initialize again; the callback
					// still gets a null result, so the server check can go ahead without
					// integrity.
					ConsentValues.initializing = false;
					Log.d("Integridad", "integridad no disponible: " + e);
					cb.reportResult(null);
				}
			} else {
				checkWithServer(ctx2, token, null);
			}
		}
		// Stamped as soon as the request is dispatched, before any reply, so the one-day skip
		// applies whatever the server answers.
		Context ctxMark = (Context) appContext;
		if (ctxMark != null) {
			String baseKey = "tokenVerificadoEn_" + Integer.toHexString(purchase.getPurchaseToken().hashCode());
			ctxMark.getSharedPreferences("SubscriptionSettings", 0).edit()
					.putLong(baseKey, System.currentTimeMillis())
					.apply();
		}
	}

	/**
	 * The analytics event is logged for every call, pending purchases included. A missing
	 * purchaseState defaults to 1 and is treated as completed, and a missing "acknowledged" field
	 * defaults to true, which skips the acknowledgement.
	 */
	public final void verifyPurchase2(Purchase purchase) {
		Log.v("Billing", "verifyPurchase()");

		FirebaseAnalytics analytics = MainActivity.analytics;
		if (analytics != null) {
			analytics.logEvent("PREMIUM_PURCHASED", null);
		}

		// Purchase state 4 is a pending purchase.
		int purchaseState = purchase.json.optInt("purchaseState", 1);
		if (purchaseState != 4) {
			saveMembership(purchase);
			setPremiumStatus(true);

			BillingClient client = billingClient;
			boolean alreadyAcknowledged = purchase.json.optBoolean("acknowledged", true);
			if (alreadyAcknowledged || client == null) {
				return;
			}

			String token = purchase.getPurchaseToken();
			if (token == null) {
				ArgumentChecker.illegalArgument("Purchase token must be set");
				return;
			}

			AcknowledgeParams ackParams = new AcknowledgeParams();
			ackParams.purchaseToken = token;
			AcknowledgeListener ackListener = new AcknowledgeListener();
			// The result goes to AcknowledgeListener asynchronously, so the log line below is
			// written when the request is sent, not when it succeeds.
			client.acknowledgePurchase(ackParams, ackListener);

			Log.v("Billing", "Purchase acknowledged");
			Log.v("Billing", "purchase order: " + purchase.json.optString("orderId"));
		}
	}
}
