/*
 * Builds one object whose byte kind selects which of many unrelated roles it plays, with the two
 * Object slots delegate and state holding whatever that role needs; every method casts those slots
 * to the types it expects, so a method only works on an instance made by the matching constructor.
 * Roles include a cross-process file lock, a per-key lock table with a small pool of reusable
 * entries, a pass-through Delegate wrapper, an incoming-intent processor that may bind to a
 * service, a billing product handler that rewrites stored offers, an emoji span builder, a
 * two-level result cache, an attribute-map builder, a settings preference handler and a
 * number-lookup response handler. The statics queryInfoGenerator and serviceBinder are created
 * lazily on first use and then shared by every instance in the process, guarded by the class
 * monitor and LOCK respectively.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.TwoStatePreference;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzcfi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.brivivan.ui.SharedHelper;
import app.ui.NumberDetailsAction;
import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumber;

/**
 * Multi-role helper; {@link #kind} selects the role an instance plays.
 */
public final class CompositeHandler implements Lifecycle, Observer, Dispatcher, Listener, Sink, Delegate, DatabaseFactory, ProductDetailsResponseListener, BillingListener {
    /**
     * Created by the first generateQueryInfo call while holding the class monitor and reused
     * afterwards; if creation yields null it stays null, so each later call tries again.
     */
    public static QueryInfoGenerator queryInfoGenerator;
    /**
     * Created by the first bindToService call while holding LOCK, then shared by every bind
     * request in the process.
     */
    public static ServiceBinder serviceBinder;
    /**
     * Guards only the lazy creation of serviceBinder; queryInfoGenerator is guarded by the class
     * monitor instead.
     */
    public static final Object LOCK = new Object();
    /**
     * Final, so an instance never changes role; getOrCompute and toString branch on it, while most
     * methods simply assume the slots hold their types.
     */
    public final byte kind;
    /**
     * Its runtime type depends on the constructor; methods cast it without checks, so calling a
     * method meant for another kind fails with ClassCastException.
     */
    public Object delegate;
    /**
     * Second role-specific slot; some roles leave it null and fill it later, and build clears it
     * back to null.
     */
    public Object state;

    /**
     * Kind 19 sets up the keyed lock table used by release: a HashMap from key to LockEntry plus a
     * PoolHolder whose pool recycles freed entries. Kind 24 gets two SparseIntArrays, and every
     * other kind gets a pair of lazy holders.
     */
    public CompositeHandler(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                delegate = new HashMap<>();
                state = new PoolHolder((byte) 6);
                return;
            case 24:
                delegate = new SparseIntArray();
                state = new SparseIntArray();
                return;
            default:
                delegate = new LazyHolder(new LazyInitializer((byte) 10));
                state = new LazyHolder(new LazyComputation());
                return;
        }
    }

    /**
     * Takes the slots in (state, delegate) order, the reverse of the (delegate, state, kind)
     * constructor, so callers must match the argument order exactly.
     */
    public CompositeHandler(byte kind, Object state, Object delegate, boolean flag) {
        this.kind = kind;
        this.state = state;
        this.delegate = delegate;
    }

    /**
     * Leaves both slots null; methods that fill a slot on first use, such as set and handleEmoji,
     * work on an instance built this way.
     */
    public CompositeHandler(byte kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Both animation constructors use kind 21; an Animator goes into state and an Animation into
     * delegate, so exactly one slot is non-null and shows which was given.
     */
    public CompositeHandler(Animator animator) {
        this.kind = (byte) 21;
        this.delegate = null;
        this.state = animator;
    }

    /**
     * Kind 1 is the intent processor used by process: delegate is the Context and state the
     * ExecutorFactory on which the non-binding path runs its work.
     */
    public CompositeHandler(Context context) {
        this.kind = (byte) 1;
        this.delegate = context;
        this.state = new ExecutorFactory((byte) 1);
    }

    public CompositeHandler(Animation animation) {
        this.kind = (byte) 21;
        this.delegate = animation;
        this.state = null;
    }

    /**
     * Kind 11 keeps the card in state for setShadowPadding; delegate stays null.
     */
    public CompositeHandler(CardView cardView) {
        this.kind = (byte) 11;
        this.state = cardView;
    }

    /**
     * Kind 14 keeps per-class caches in a plain ConcurrentHashMap with strong references; any
     * other kind uses a ClassValueCache, which getOrCompute reads as kind 12 through soft
     * references.
     */
    public CompositeHandler(Invoker invoker, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                delegate = invoker;
                state = new ConcurrentHashMap<>();
                return;
            default:
                delegate = invoker;
                state = new ClassValueCache();
                return;
        }
    }

    /**
     * General form used when a role needs two ready-made objects; tryAcquireLock uses it with kind
     * 17 to hold the channel in delegate and the lock in state.
     */
    public CompositeHandler(Object delegate, Object state, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.state = state;
    }

    /**
     * Kind 5 stores the string in state and the storage root in delegate.
     */
    public CompositeHandler(String state, StorageRoot storageRoot, FileUtils fileUtils) {
        this.kind = (byte) 5;
        this.state = state;
        this.delegate = storageRoot;
    }

    /**
     * Kind 26 rejects a null status up front, so later reads of delegate can rely on it being set.
     */
    public CompositeHandler(StatusHolder statusHolder, Object state) {
        this.kind = (byte) 26;
        Preconditions.checkNotNull(statusHolder, "status");
        this.delegate = statusHolder;
        this.state = state;
    }

    /**
     * Kind 7 is the attribute builder: delegate starts as the base holder, state stays null until
     * set adds an override, and build merges the two.
     */
    public CompositeHandler(IdentityMapHolder identityMapHolder) {
        this.kind = (byte) 7;
        this.delegate = identityMapHolder;
    }

    /**
     * Kind 3 registers itself with the registry at construction, wrapped in a CallbackWrapper; the
     * empty AtomicReference in state is what onAvailable checks before it schedules the pending
     * call.
     */
    public CompositeHandler(Registry registry) {
        this.kind = (byte) 3;
        this.delegate = registry;
        this.state = new AtomicReference<>();
        registry.addListener(new CallbackWrapper(this, (byte) 0));
    }

    /**
     * Kind 4 requires an initialized app holder: a non-null holder is checked for deletion and its
     * application is cached in delegate, while null logs the initialization error banner and
     * fails.
     */
    public CompositeHandler(FirebaseAppHolder firebaseAppHolder) {
        this.kind = (byte) 4;
        this.state = firebaseAppHolder;
        if (firebaseAppHolder != null) {
            firebaseAppHolder.checkNotDeleted();
            this.delegate = firebaseAppHolder.application;
            return;
        }
        Log.e("FirebaseDatabase", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Log.e("FirebaseDatabase", "ERROR: You must call FirebaseApp.initializeApp() before using Firebase Database.");
        Log.e("FirebaseDatabase", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        ErrorHandler.fail("You need to call FirebaseApp.initializeApp() before using Firebase Database.");
        throw null;
    }

    /**
     * Takes an exclusive lock on a lock file in the app's files directory, waiting until any other
     * process holding it lets go, so only one process at a time runs the guarded work. Success
     * returns a kind-17 instance that must later be freed with releaseLock; any IOException, Error
     * or overlapping lock closes what was opened and returns null, so callers must accept null and
     * carry on without the lock.
     */
    public static CompositeHandler tryAcquireLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks until granted; OverlappingFileLockException means this JVM
            // already holds a lock on the file through another channel.
            fileLock = fileChannel.lock();
            return new CompositeHandler(fileChannel, fileLock, (byte) 17);
        } catch (IOException | Error | OverlappingFileLockException throwable) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", throwable);
            // The lock is released before the channel is closed so no open handle is left behind
            // when null is returned.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Routes the intent through the shared ServiceBinder. A wakeful request marks the intent,
     * holds a wake lock and returns a task already completed with -1 without waiting for the bind;
     * a plain request returns the bind task continued on a new executor.
     */
    public static Task2 bindToService(Context context, Intent intent, boolean wakeful) {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        ServiceBinder binder;
        synchronized (LOCK) {
            binder = CompositeHandler.serviceBinder;
            if (binder == null) {
                binder = new ServiceBinder(context);
                CompositeHandler.serviceBinder = binder;
            }
        }
        if (wakeful) {
            if (ActionModeCompat.getInstance().hasWakeLockPermission(context)) {
                Object wakeLockLock = WakeLockManager.LOCK;
                synchronized (wakeLockLock) {
                    WakeLockManager.initWakeLock(context);
                    // The extra records whether a wake lock was already taken for this intent, so
                    // a re-sent intent does not acquire a second one; the listener attached to the
                    // bind completion receives the same intent.
                    boolean alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent",
                            false);
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                    if (!alreadyWakeful) {
                        WakeLockManager.wakeLock.acquire();
                    }
                    binder.bind(intent).addOnCompleteListener(new CallbackWrapper(intent, (byte) 26));
                }
            } else {
                // Without the wake-lock permission the bind still happens, but nothing keeps the
                // device awake meanwhile.
                binder.bind(intent);
            }
            // Wakeful callers always get -1 at once, whatever the bind later does.
            return Tasks.forResult(-1);
        }
        return binder.bind(intent).continueWith(new ExecutorFactory((byte) 1), new ErrorHandler((byte) 10));
    }

    /** Walks {@code count} single-span items through rows of {@code spanCount} and returns the row count. */
    public static int countBlocks(int count, int spanCount) {
        // For a positive spanCount the position resets to 0 each time it reaches spanCount, so
        // only full rows are counted: count 5 with spanCount 2 gives positions 1,0,1,0,1 and
        // returns 2, which equals count / spanCount.
        int position = 0;
        int blocks = 0;
        for (int index = 0; index < count; index++) {
            if (++position == spanCount) {
                blocks++;
                position = 0;
            } else if (position > spanCount) {
                blocks++;
                position = 1;
            }
        }
        // For a positive spanCount the position is always below spanCount here, so nothing is
        // added; with spanCount 0 the trailing position 1 adds one, so count 3 returns 4 and count
        // 0 returns 1.
        return position + 1 > spanCount ? blocks + 1 : blocks;
    }

    /**
     * This and the other Delegate overrides forward straight to the wrapped Delegate in delegate
     * and add nothing, so the wrapper behaves exactly like its target; for kind 27 toString prints
     * that target.
     */
    @Override
    public final void halfClose() {
        ((Delegate) delegate).halfClose();
    }

    /**
     * Notifies the app's framework callback first, through a wrapper that maps the internal mode
     * to a framework ActionMode, then tears down the mode's UI, clears the active mode and
     * requests insets again before the final hook.
     */
    public final void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ActionModeCompat wrapper = (ActionModeCompat) delegate;
        ((ActionMode.Callback) wrapper.callback).onDestroyActionMode(wrapper.getActionModeWrapper(mode));
        ActivityDelegate activityDelegate = (ActivityDelegate) state;
        // Drops the posted show runnable so the popup is not shown after the mode has ended.
        if (activityDelegate.actionModePopup != null) {
            activityDelegate.window.getDecorView().removeCallbacks(activityDelegate.showActionModePopup);
        }
        if (activityDelegate.actionModeView != null) {
            // A fade still running is cancelled so two animators do not both drive alpha; the new
            // fade then replaces it in fadeAnimator.
            ViewPropertyAnimatorCompat running = activityDelegate.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompatHelper.animate(activityDelegate.actionModeView);
            animator.alpha(0.0F);
            activityDelegate.fadeAnimator = animator;
            // The listener, given this handler, runs when the fade to alpha 0 ends.
            animator.setListener(new AnimationEndListener(this, (byte) 2));
        }
        // Cleared before onActionModeDestroyed runs, so that hook sees no active mode.
        activityDelegate.actionMode = null;
        View view = activityDelegate.subDecor;
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        view.requestApplyInsets();
        activityDelegate.onActionModeDestroyed();
    }

    /**
     * Requests insets first, then forwards to the framework callback with a framework Menu for the
     * internal menu model; wrappers are cached per model in menus, so repeated prepare calls for
     * one model pass the same Menu object.
     */
    public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, MenuBuilder menuModel) {
        View view = ((ActivityDelegate) state).subDecor;
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        view.requestApplyInsets();
        ActionModeCompat wrapper = (ActionModeCompat) delegate;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.callback;
        SupportActionModeWrapper actionModeWrapper = wrapper.getActionModeWrapper(mode);
        SimpleArrayMap menus = (SimpleArrayMap) wrapper.menus;
        Menu menu = (Menu) menus.get(menuModel);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) wrapper.context, menuModel);
            menus.put(menuModel, menu);
        }
        return callback.onPrepareActionMode(actionModeWrapper, menu);
    }

    /**
     * With response code 0 and a non-empty list, removes previously stored offers, stores one JSON
     * entry per pricing phase in BillingManager.prefs, broadcasts readiness locally and tells the
     * listener; otherwise it broadcasts with error set to true and reports failure. Both paths
     * clear billingQueryInProgress before calling the listener, so the listener may start a new
     * query.
     */
    public final void onProductDetailsResponse(BillingResult billingResponse, List productList) {
        BillingListener listener = (BillingListener) delegate;
        BillingManager manager = (BillingManager) state;
        if (billingResponse.responseCode == 0 && !productList.isEmpty()) {
            Log.v("Billing", "productDetailsList: " + productList);
            SharedPreferences storedPrefs = BillingManager.prefs;
            if (storedPrefs != null) {
                SharedPreferences.Editor editor = storedPrefs.edit();
                // Drop previously stored offers before saving the fresh ones
                for (Map.Entry entry : BillingManager.prefs.getAll().entrySet()) {
                    // Only string values that parse as JSON with both token and billingPeriod are
                    // removed, which matches the entries written below; other preferences and
                    // unparsable strings stay.
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        try {
                            JSONObject object = new JSONObject((String) value);
                            if (object.has("token") && object.has("billingPeriod")) {
                                editor.remove((String) entry.getKey());
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                }
                editor.apply();
            }
            for (ProductDetails product : (List<ProductDetails>) productList) {
                // Each product overwrites BillingManager.productDetails and
                // BillingManager.productList, so after the loop both refer to the last product in
                // the list.
                BillingManager.productDetails = product;
                Log.v("Billing", "productDetails: " + product.productId);
                ArrayList offers = product.offers;
                BillingManager.productList = offers;
                if (offers != null) {
                    int offerCount = offers.size();
                    int offerIndex = 0;
                    while (offerIndex < offerCount) {
                        Object offerItem = offers.get(offerIndex);
                        offerIndex++;
                        OfferDetails offer = (OfferDetails) offerItem;
                        StringBuilder builder = new StringBuilder("offerDetails: basePlanId=");
                        String basePlanId = offer.basePlanId;
                        ArrayList phases = offer.pricingPhases.phaseList;
                        ArrayList offerTags = offer.offerTags;
                        String offerId = offer.offerId;
                        StringHelper.appendAll(builder, basePlanId, ", offerId=", offerId, ", offerTags=");
                        Log.v("Billing", builder.append(offerTags).append(", pricingPhaseCount=").append(phases.size()).toString());
                        String planId = offer.basePlanId;
                        String offerToken = offer.offerToken;
                        int phaseCount = phases.size();
                        int phaseIndex = 0;
                        while (phaseIndex < phaseCount) {
                            Object phaseItem = phases.get(phaseIndex);
                            phaseIndex++;
                            PricingPhase phase = (PricingPhase) phaseItem;
                            String billingPeriod = phase.billingPeriod;
                            long priceMicros = phase.priceMicros;
                            boolean isTrial;
                            // A phase with zero price counts as a trial.
                            if (priceMicros == 0L) {
                                isTrial = true;
                            } else {
                                isTrial = false;
                            }
                            // Prices arrive in micros, so 4990000 becomes 4.99.
                            double priceInUnits = priceMicros / 1E06;
                            String currencyCode = phase.currencyCode;
                            // Currency.getInstance throws IllegalArgumentException for a code it
                            // does not know.
                            String symbol = Currency.getInstance(currencyCode).getSymbol();
                            int trialDays = BillingManager.parsePeriodDays(billingPeriod);
                            Log.v("Billing",
                                    StringHelper.concat("basePlanId: ", planId, " offerToken: ", offerToken, " billingPeriod: ").append(billingPeriod)
                                    .append(", isTrial: ").append(isTrial).append(", priceInUnits: ").append(priceInUnits)
                                    .append(", Divisa: ").append(currencyCode).append(", symbolCurrency: ").append(symbol)
                                    .toString());
                            // Stored trial days change only for a free phase with a positive day
                            // count; when several qualify, the last one processed wins.
                            if (isTrial && trialDays > 0) {
                                BillingManager.prefs.edit().putInt("stored_trial_days", trialDays).apply();
                            }
                            SharedPreferences.Editor editor = BillingManager.prefs.edit();
                            JSONObject object = new JSONObject();
                            // The key joins base plan and billing period, e.g. plan monthly with
                            // period P1M gives monthly_P1M, so two offers of one plan with the
                            // same period overwrite each other.
                            String key = planId + "_" + billingPeriod;
                            try {
                                object.put("id", key);
                                object.put("token", offerToken);
                                object.put("offerId", offerId);
                                object.put("offerTags", offerTags.toString());
                                object.put("trial", isTrial);
                                object.put("billingPeriod", billingPeriod);
                                object.put("priceInUnits", String.valueOf(priceInUnits));
                                object.put("symbolCurrency", symbol);
                                object.put("trialDays", trialDays);
                                object.put("formattedPrice", phase.formattedPrice);
                            } catch (JSONException jsonException) {
                                Log.w("Billing", "JSON offer build error", jsonException);
                            }
                            editor.putString(key, object.toString());
                            // Each phase is committed synchronously before the next one is
                            // processed.
                            editor.commit();
                        }
                    }
                }
            }
            try {
                // Broadcast errors are swallowed so the listener is always reached.
                if ((Context) manager.appContext != null) {
                    Intent intent = new Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
                    LocalBroadcastManager.getInstance((Context) manager.appContext).sendBroadcast(intent);
                }
            } catch (Throwable ignored) {
            }
            MainActivity.billingQueryInProgress = false;
            listener.onProductsLoaded();
        } else {
            MainActivity.billingQueryInProgress = false;
            try {
                if ((Context) manager.appContext != null) {
                    Intent intent = new Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
                    intent.putExtra("error", true);
                    LocalBroadcastManager.getInstance((Context) manager.appContext).sendBroadcast(intent);
                }
            } catch (Throwable ignored) {
            }
            listener.onProductsFailed();
        }
    }

    /**
     * Unpacks a base64 payload into the byte-array extra rawData, then picks a path: an app
     * targeting API 26 or higher with an intent lacking flag bit 0x10000000 binds to the service;
     * any other intent runs IntentCallable on the executor and continues with IntentContinuation.
     */
    public final Task2 process(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        boolean foreground = false;
        if (stringExtra != null) {
            // Base64.decode with flags 0 throws IllegalArgumentException on malformed input; the
            // encoded extra is removed so it is not handled twice.
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) delegate;
        ExecutorFactory executor = (ExecutorFactory) state;
        int targetsOreo = context.getApplicationInfo().targetSdkVersion >= 26 ? 1 : 0;
        if ((intent.getFlags() & 0x10000000) != 0) {
            foreground = true;
        }
        // foreground is always false when this branch is taken, so this bind is never wakeful.
        if (targetsOreo != 0 && !foreground) {
            return bindToService(context, intent, foreground);
        }
        return Tasks.call(new IntentCallable(context, intent, (byte) 1), executor).continueWithTask(executor, new IntentContinuation(context, intent, foreground));
    }

    /**
     * Drops one holder of the key's entry under this handler's monitor; at zero the entry leaves
     * the map and goes back to the pool. The key must be present and held, else checkNotNull or
     * IllegalStateException fails. Example: two threads took the key, count 2; the first release
     * leaves 1 and keeps the entry, the second reaches 0 and removes it.
     */
    public final void release(String key) {
        LockEntry entry;
        synchronized (this) {
            entry = (LockEntry) ((HashMap) delegate).get(key);
            ArgumentChecks.checkNotNull(entry, "Argument must not be null");
            int held = entry.interestedThreads;
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key
                        + ", interestedThreads: " + entry.interestedThreads);
            }
            if ((entry.interestedThreads = held - 1) == 0) {
                LockEntry removed = (LockEntry) ((HashMap) delegate).remove(key);
                // Confirms the map really held this same entry before it is recycled.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                            + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                PoolHolder poolHolder = (PoolHolder) state;
                synchronized ((ArrayDeque) poolHolder.pool) {
                    // The pool is capped at 10 entries; entries beyond that are simply dropped.
                    if (((ArrayDeque) poolHolder.pool).size() < 10) {
                        ((ArrayDeque) poolHolder.pool).offer(removed);
                    }
                }
            }
        }
        // The entry's own lock is unlocked only after leaving the monitor, and this happens even
        // when the entry was just pooled, so the caller must hold that lock.
        entry.lock.unlock();
    }

    public final void releaseLock() {
        // The lock is released before its channel is closed; IOException is logged and swallowed,
        // so callers need not handle it.
        try {
            ((FileLock) state).release();
            ((FileChannel) delegate).close();
            return;
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
            return;
        }
    }

    /**
     * Creates the override map on first use with capacity 1; keys are compared by identity, so two
     * equal but distinct keys are separate entries, and a later set for the same key replaces the
     * earlier value.
     */
    public final void set(AttributeKey key, Object value) {
        IdentityHashMap pending = (IdentityHashMap) this.state;
        if (pending == null) {
            pending = new IdentityHashMap<>(1);
            this.state = pending;
        }
        pending.put(key, value);
    }

    public final void setShadowPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.state;
        cardView.d.set(left, top, right, bottom);
        // Each value passed on is the argument plus the matching side of padding, e.g. left 4 with
        // padding.left 8 gives 12.
        Rect padding = cardView.c;
        CardView.a(cardView, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom);
    }

    /**
     * Gets the shared generator, builds a request parcel stamped with the current time and asks
     * for query info for the BANNER format; every outcome reaches the callback, as onFailure for a
     * missing generator or a RemoteException, or through the adapter that also receives this
     * handler.
     */
    public final void generateQueryInfo(QueryInfoCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = (Context) delegate;
        QueryInfoGenerator generator;
        synchronized (CompositeHandler.class) {
            generator = CompositeHandler.queryInfoGenerator;
            if (generator == null) {
                AdClientFactory clientFactory = ClientSingletons.instance.clientFactory;
                AdapterCreator adapterCreator = new AdapterCreator();
                clientFactory.getClass();
                // Creation runs while holding the class monitor, so concurrent first calls wait
                // for one generator instead of each building their own.
                generator = (QueryInfoGenerator) new QueryInfoGeneratorTask(clientFactory, context, adapterCreator).call(context, false);
                CompositeHandler.queryInfoGenerator = generator;
            }
        }
        if (generator == null) {
            callback.onFailure("Internal Error, query info generator is null.");
            return;
        }
        WrappedContext wrappedContext = new WrappedContext(context);
        AdRequestData requestData = (AdRequestData) this.state;
        zzm requestParcel;
        if (requestData == null) {
            Bundle extras = new Bundle();
            ArrayList keywords = new ArrayList<>();
            Bundle customTargeting = new Bundle();
            Bundle categoryExclusions = new Bundle();
            ArrayList categoryList = new ArrayList<>();
            ArrayList neighboringUrls = new ArrayList<>();
            int personalizationState = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT.a();
            // With no AdRequestData in state, only the current time varies; every other field is a
            // fixed default.
            requestParcel = new zzm(8, -1L, extras, -1, keywords, false, -1, false, null, null, null, null, customTargeting, categoryExclusions, categoryList,
                    null, null, false, null, -1, null, neighboringUrls, 60000, null, personalizationState, currentTimeMillis, 0L, -1);
        } else {
            // Stamps the AdRequestData held in state itself, so it keeps the time of the most
            // recent call.
            requestData.requestTimeMillis = currentTimeMillis;
            requestParcel = AdRequestMapper.toParcel(context, requestData);
        }
        zzcfi queryInfoRequest = new zzcfi(null, "BANNER", null, requestParcel);
        try {
            generator.requestQueryInfo(wrappedContext, queryInfoRequest, new QueryInfoCallbackAdapter(this, callback));
            return;
        } catch (RemoteException e) {
            callback.onFailure("Internal Error.");
            return;
        }
    }

    @Override
    public final Object getResult() {
        // Null until handleEmoji adds its first span, because the spannable is created lazily.
        return (EmojiSpannable) delegate;
    }

    @Override
    public final boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMetadata metadata) {
        // Metadata with flag bit 4 set gets no span, yet true is still returned.
        if ((metadata.flags & 4) > 0) {
            return true;
        }
        if ((EmojiSpannable) delegate == null) {
            // A Spannable input gets its spans in place, so the caller's object changes; any other
            // sequence is copied into a SpannableString first.
            delegate = new EmojiSpannable(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }
        ((SpanFactory) this.state).getClass();
        // Text inserted at either edge does not join the span.
        GlyphSpan span = new GlyphSpan(metadata);
        ((EmojiSpannable) delegate).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public final void onAvailable(CompositeHandler other) {
        // Only when this handler's reference is still unset does the other handler's pending call
        // run on its executor; the reference is not set here.
        if (((AtomicReference) this.state).get() == null) {
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) other.delegate;
            PendingCall pendingCall = (PendingCall) other.state;
            executor.execute(new ActionRunnable(pendingCall, (byte) 11));
            return;
        }
        StateErrors.alreadySet();
    }

    @Override
    public final void setDecompressors(DecompressorSet decompressors) {
        ((Delegate) delegate).setDecompressors(decompressors);
    }

    @Override
    public final void request(int count) {
        ((Delegate) delegate).request(count);
    }

    @Override
    public final void flush() {
        ((Delegate) delegate).flush();
    }

    @Override
    public final void setCompressor(Compressor compressor) {
        ((Delegate) delegate).setCompressor(compressor);
    }

    public final IdentityMapHolder build() {
        // Values from set override the base: a base entry is copied only when its key is missing,
        // then delegate becomes a new holder and state is cleared, so another build without a new
        // set returns the same holder.
        if ((IdentityHashMap) state != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((IdentityMapHolder) delegate).entries.entrySet()) {
                if (!((IdentityHashMap) state).containsKey(entry.getKey())) {
                    ((IdentityHashMap) state).put((AttributeKey) entry.getKey(), entry.getValue());
                }
            }
            delegate = new IdentityMapHolder((IdentityHashMap) state);
            state = null;
        }
        return (IdentityMapHolder) delegate;
    }

    @Override
    public final boolean isReady() {
        return ((Delegate) delegate).isReady();
    }

    @Override
    public final void setOptions(Options options) {
        ((Delegate) delegate).setOptions(options);
    }

    @Override
    public final void setFilter(Filter filter) {
        ((Delegate) delegate).setFilter(filter);
    }

    /**
     * Stops GetCoopNumbersService first, then branches on the two preferences' stored state: one
     * branch logs deactivation and may delete stored spam numbers, the other logs activation,
     * handles the overlay permission when the new value is true and updates cooperative mode.
     * Always returns true.
     */
    @Override
    public final boolean onPreferenceChange(Serializable newValue) {
        Context context = (Context) delegate;
        boolean booleanValue = (Boolean) newValue;
        SettingsFragment fragment = (SettingsFragment) this.state;
        fragment.p().stopService(new Intent(fragment.p(), GetCoopNumbersService.class));
        // Kind 26 is the spam blocking switch (Activate_COOP): the same steps with the two switches'
        // roles swapped and no overlay permission; the list is downloaded whatever the alert says.
        if (kind == 26) {
            if (SettingsFragment.coopPreference.isChecked()) {
                MainActivity.analytics.logEvent("DEACTIVATE_BLOCK_SPAM", null);
                if (!SettingsFragment.showSpamAlertPreference.isChecked()) {
                    AnalysisEngine.deleteCoopNumbers(true);
                    SharedHelper.forActivity(fragment.m());
                    SharedHelper.showSnackbar(fragment.v(R.string.SPAM_deletion_confirmation));
                }
            } else {
                if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_SPAM") && !AdUtils.isPremium(fragment.Z())) {
                    ((MainActivity) fragment.m()).runRequest("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", true, fragment.v(R.string.PreparingToDownloadSPAM), true);
                }
                MainActivity.analytics.logEvent("ACTIVATE_BLOCK_SPAM", null);
                SettingsFragment.sDefaultFalse = SettingsFragment.showSpamAlertPreference.isChecked();
                if (SettingsFragment.sDefaultFalse) {
                    SettingsFragment.sCounter++;
                    AnalysisEngine.inProgress = Boolean.FALSE;
                    fragment.prefs.edit().putBoolean("inProgressFlag", false).commit();
                }
                AnalysisEngine.getCoopNumbers(Boolean.TRUE, Boolean.FALSE, context);
            }
            if (SettingsFragment.showSpamAlertPreference.isChecked()) {
                SettingsFragment.showSpamAlertPreference.setChecked(false);
            }
            return true;
        }
        if (SettingsFragment.showSpamAlertPreference.isChecked()) {
            MainActivity.analytics.logEvent("DEACTIVATE_SPAM_ALERT", null);
            if (!SettingsFragment.coopPreference.isChecked()) {
                AnalysisEngine.deleteCoopNumbers(true);
                SharedHelper.forActivity(fragment.m());
                SharedHelper.showSnackbar(fragment.v(R.string.SPAM_deletion_confirmation));
            }
        } else {
            MainActivity.analytics.logEvent("ACTIVATE_SPAM_ALERT", null);
            if (fragment.m() instanceof MainActivity) {
                MainActivity activity = (MainActivity) fragment.m();
                activity.getClass();
                if (booleanValue) {
                    if (MainActivity.hasOverlayPermission(activity)) {
                        SharedPreferences preferences = activity.rateThisAppPrefs;
                        // permissionSystemAlertGiven makes the grant event logged only once per
                        // install.
                        if (preferences != null && !preferences.getBoolean("permissionSystemAlertGiven", false)) {
                            MainActivity.analytics.logEvent("PERMISSION_SYSTEM_ALERT_WINDOW_GRANTED", null);
                            SharedPreferences.Editor editor = activity.rateThisAppPrefs.edit();
                            editor.putBoolean("permissionSystemAlertGiven", true);
                            editor.apply();
                        }
                        MainActivity.overlayGranted = true;
                        activity.requestNotificationPermission();
                    } else {
                        MainActivity.analytics.logEvent("PERMISSION_SYSTEM_ALERT_WINDOW_REQUESTED", null);
                        // The explanation dialog is skipped for a finishing or destroyed activity;
                        // BadTokenException is swallowed silently and other RuntimeExceptions are
                        // logged.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            DialogBuilder builder = new DialogBuilder(activity, R.style.RoundedBorderAlertDialog);
                            DialogParams params = builder.params;
                            params.iconId = R.mipmap.ic_launcher;
                            params.view = LayoutInflater.from(activity)
                                    .inflate(R.layout.dialog_permission_alert_explanation, null, false);
                            params.cancelable = false;
                            builder.setPositiveButton(R.string.CookieAcceptanceOK, new app.ui.DialogActionListener(activity, 0));
                            Dialog dialog = builder.create();
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            try {
                                dialog.show();
                            } catch (WindowManager.BadTokenException badTokenException) {
                            } catch (RuntimeException runtimeException) {
                                Log.e("MainActivity", "Error al mostrar SystemAlertPermissionExplanationDialog", runtimeException);
                            }
                            // OverDrawingRequested is written even when showing the dialog threw.
                            SharedPreferences.Editor editor = MainActivity.prefs.edit();
                            editor.putBoolean("OverDrawingRequested", true);
                            editor.commit();
                        }
                    }
                }
            }
            if (!SettingsFragment.coopPreference.isChecked()) {
                Log.v("webservice", "Activo una pref sense canvi");
                Boolean coopFlag = SettingsFragment.sDefaultFalse = Boolean.FALSE;
                // The interstitial is fetched only when the remote flag is on and the user is not
                // premium.
                if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_SPAM") && !AdUtils.isPremium(fragment.Z())) {
                    ((MainActivity) fragment.m())
                            .runRequest("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", true, fragment.v(R.string.PreparingToDownloadSPAM),
                            true);
                }
                // The alert is updated only if overlay permission is present at this moment.
                if (Settings.canDrawOverlays(fragment.p())) {
                    AnalysisEngine subscriptionHelper = fragment.subscriptionHelper;
                    Boolean alertEnabled = Boolean.TRUE;
                    subscriptionHelper.getClass();
                    AnalysisEngine.getCoopNumbers(alertEnabled, coopFlag, context);
                }
            } else {
                // This path also bumps sCounter and clears the in-progress flag both in memory and
                // in prefs, committing synchronously.
                Boolean coopFlag = SettingsFragment.sDefaultFalse = Boolean.TRUE;
                SettingsFragment.sCounter++;
                Log.v("webservice", "change of pref");
                if (AnalysisEngine.inProgress) {
                    AnalysisEngine.inProgress = Boolean.FALSE;
                    fragment.prefs.edit().putBoolean("inProgressFlag", false).commit();
                }
                AnalysisEngine subscriptionHelper = fragment.subscriptionHelper;
                Boolean alertEnabled = Boolean.FALSE;
                subscriptionHelper.getClass();
                AnalysisEngine.getCoopNumbers(coopFlag, alertEnabled, context);
            }
        }
        TwoStatePreference preference = SettingsFragment.coopPreference;
        if (preference.isChecked()) {
            preference.setChecked(false);
        }
        return true;
    }

    /**
     * Kind 5 (OnboardingActivity's billing callback): once billing is connected the subscription
     * products are queried with this same handler, and when they arrive the onboarding paywall is
     * rebuilt with their prices. A failure leaves onboarding going on without billing.
     */
    @Override
    public final void onBillingReady() {
        ((BillingManager) delegate).queryProducts(this);
    }

    @Override
    public final void onProductsLoaded() {
        OnboardingActivity activity = (OnboardingActivity) state;
        activity.runOnUiThread(activity::loadPaywallOffer);
    }

    public final Boolean onBackKey(KeyEvent keyEvent) {
        // Only the release of the back key acts.
        // Returns null for any other event, TRUE after the listener ran, FALSE when none is set.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            View.OnClickListener onClickListener = (View.OnClickListener) this.state;
            if (onClickListener != null) {
                onClickListener.onClick((ViewGroup) delegate);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public final Task2 then(Object result) {
        Boolean send = (Boolean) result;
        com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a) this.state;
        // A false result deletes every cached crash file the filter matches plus everything in the
        // three report directories, then returns a completed task.
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            CrashFileStore fileStore = controller.g;
            CrashFileFilter filter = com.google.firebase.crashlytics.internal.common.a.r;
            for (File file : (List<File>) CrashFileStore.safeList(((File) fileStore.filesDir).listFiles(filter))) {
                file.delete();
            }
            CrashFileStore reportStore = ((CrashFileCleaner) controller.m.b).fileStore;
            CrashFileCleaner.deleteFiles(CrashFileStore.safeList(((File) reportStore.reportsDir).listFiles()));
            CrashFileCleaner.deleteFiles(CrashFileStore.safeList(((File) reportStore.priorityReportsDir).listFiles()));
            CrashFileCleaner.deleteFiles(CrashFileStore.safeList(((File) reportStore.nativeReportsDir).listFiles()));
            controller.q.d(null);
            return Tasks.forResult(null);
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }
        boolean booleanValue = send;
        DataCollectionArbiter arbiter = controller.b;
        // Data collection is allowed before sending resumes, and the send chain continues on the
        // task held in delegate.
        if (booleanValue) {
            ((DataCollectionHolder) arbiter.dataCollectionTask).trySetResult(null);
            return ((Task2) delegate).onSuccessTask(controller.e.a, new TaggedDelegate(this, (byte) 9));
        }
        ArgumentChecker.reject("An invalid data collection token was used.");
        return null;
    }

    @Override
    public final void pause() {
        ((Delegate) delegate).pause();
    }

    @Override
    public final void cancel(StatusHolder status) {
        ((Delegate) delegate).cancel(status);
    }

    @Override
    public final void setMaxMessageSize(int size) {
        ((Delegate) delegate).setMaxMessageSize(size);
    }

    /**
     * Two-level memo: the class maps to a ResultCache, which maps the argument type list to a
     * stored Result. A miss calls the Invoker; a Throwable is stored as a failure, so a failing
     * call is not retried for the same arguments.
     */
    public final Object getOrCompute(ClassKey classKey, ArrayList types) {
        int index = 0;
        switch (this.kind) {
            case 12:
                {
                    ClassValue cache = (ClassValueCache) this.state;
                    Class jClass = classKey.jClass;
                    jClass.getClass();
                    Object entry = cache.get(jClass);
                    entry.getClass();
                    SoftCache softCache = (SoftCache) entry;
                    // Kind 12 keeps the ResultCache behind a SoftReference that the collector may
                    // clear; it is then rebuilt, checked again under the SoftCache monitor so only
                    // one thread creates it.
                    Object cached = softCache.reference.get();
                    if (cached == null) {
                        synchronized (softCache) {
                            cached = softCache.reference.get();
                            if (cached == null) {
                                cached = new ResultCache();
                                softCache.reference = new SoftReference<>(cached);
                            }
                        }
                    }
                    ResultCache resultCache = (ResultCache) cached;
                    // Each type is wrapped in a TypeKey; list equality is element by element, so
                    // the same types in the same order hit the same entry.
                    ArrayList keys = new ArrayList<>(CollectionUtil.sizeOrDefault(types, 10));
                    int size = types.size();
                    while (index < size) {
                        Object item = types.get(index);
                        index++;
                        TypeInfo type = (TypeInfo) item;
                        keys.add(new TypeKey(type));
                    }
                    ConcurrentHashMap results = resultCache.results;
                    Object stored = results.get(keys);
                    if (stored == null) {
                        Object value;
                        try {
                            value = (ResolvedValue) ((Invoker) delegate).invoke(classKey, types);
                        } catch (Throwable e) {
                            value = new Result.Failure(e);
                        }
                        ResultBox wrapped = new ResultBox(value);
                        // When two threads miss at once both call the Invoker, but putIfAbsent
                        // keeps the first Result and both return that one.
                        stored = results.putIfAbsent(keys, wrapped);
                        if (stored == null) {
                            stored = wrapped;
                        }
                    }
                    return ((ResultBox) stored).b();
                }
            default:
                {
                    ConcurrentHashMap cache = (ConcurrentHashMap) this.state;
                    Class jClass = classKey.jClass;
                    jClass.getClass();
                    Object entry = cache.get(jClass);
                    if (entry == null) {
                        entry = new ResultCache();
                        // Strong-reference path: putIfAbsent settles a race so every caller shares
                        // one ResultCache per class.
                        Object existing = cache.putIfAbsent(jClass, entry);
                        if (existing != null) {
                            entry = existing;
                        }
                    }
                    ResultCache resultCache = (ResultCache) entry;
                    ArrayList keys = new ArrayList<>(CollectionUtil.sizeOrDefault(types, 10));
                    int size = types.size();
                    while (index < size) {
                        Object item = types.get(index);
                        index++;
                        TypeInfo type = (TypeInfo) item;
                        keys.add(new TypeKey(type));
                    }
                    ConcurrentHashMap results = resultCache.results;
                    Object stored = results.get(keys);
                    if (stored == null) {
                        Object value;
                        try {
                            value = (ResolvedValue) ((Invoker) delegate).invoke(classKey, types);
                        } catch (Throwable e) {
                            value = new Result.Failure(e);
                        }
                        ResultBox wrapped = new ResultBox(value);
                        // Same race rule as above: the first stored Result wins.
                        stored = results.putIfAbsent(keys, wrapped);
                        if (stored == null) {
                            stored = wrapped;
                        }
                    }
                    return ((ResultBox) stored).b();
                }
        }
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        ((TaskQueue) ((ComponentHolder) this.state).component.queue).checkThread();
        // Checks that the call is on the queue's expected thread before the subscriber is wrapped
        // with this handler and passed on.
        System.currentTimeMillis();
        CompositeHandler wrapped = new CompositeHandler((byte) 28, this, subscriber, false);
        ((Delegate) delegate).subscribe(wrapped);
    }

    @Override
    public final String toString() {
        // Only kind 27 prints its wrapped delegate; every other kind uses Object.toString.
        switch (kind) {
            case 27:
                {
                    ToStringBuilder toStringBuilder = new ToStringBuilder(getClass().getSimpleName());
                    toStringBuilder.add((Delegate) delegate, "delegate");
                    return toStringBuilder.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Clears only the SparseIntArray in delegate; state is left unchanged.
     */
    public final void unbindService() {
        ((SparseIntArray) delegate).clear();
    }

    @Override
    public final void onResponse(Object response) {
        // The lookup request delivers the body as text; it is read as the JSON object it holds.
        JSONObject object;
        try {
            object = response instanceof JSONObject ? (JSONObject) response : new JSONObject((String) response);
        } catch (JSONException e) {
            Log.w("webservice", "respuesta de consulta no legible: " + e);
            return;
        }
        LookupFragment fragment = (LookupFragment) this.state;
        // Works only while the fragment's checks pass and the object from fragment.m() exists and
        // is not finishing, so a late response after the screen has gone does nothing.
        if (fragment.A() && fragment.m() != null && !fragment.m().isFinishing()) {
            int localScore = 0;
            // activated may be a number or a boolean: 1 or true gives 1, and a missing key gives
            // 0.
            int activated = object.optInt("activated", object.optBoolean("activated", false) ? 1 : 0);
            int suspiciousScore = 1;
            byte activatedFlag = (byte) (activated == 1 ? 1 : 0);
            int requests = object.optInt("requests", 0);
            // The server score is 1 only when autoSuspicious equals 1.
            if (object.optInt("autoSuspicious", 0) != 1) {
                suspiciousScore = 0;
            }
            String[] comments = null;
            JSONArray jsonArray;
            // A missing comments array leaves comments null, and an element that fails to read
            // stays null inside the array.
            try {
                jsonArray = object.getJSONArray("comments");
            } catch (JSONException e) {
                e.printStackTrace();
                jsonArray = null;
            }
            if (jsonArray != null) {
                comments = new String[jsonArray.length()];
                for (int commentIndex = 0; commentIndex < jsonArray.length(); commentIndex++) {
                    try {
                        comments[commentIndex] = jsonArray.getString(commentIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Dialog progressDialog = fragment.progressDialog;
            // A dismiss that throws IllegalArgumentException is ignored so the navigation below
            // still runs.
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    fragment.progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            }
            localScoreCheck: {
                Context context;
                String number;
                try {
                    context = fragment.p();
                    number = (String) delegate;
                } catch (Exception e) {
                    break localScoreCheck;
                }
                try {
                    if (MainActivity.blacklistDatabase != null) {
                        localScore = BlacklistDatabase.getSuspiciousScore(context, number);
                    }
                } catch (Exception ignored) {
                }
                // The larger score wins, e.g. server 1 and local 3 give 3; any lookup failure
                // leaves the local score at 0.
                if (localScore > suspiciousScore) {
                    suspiciousScore = localScore;
                }
            }
            SpamNumber spamNumber = new SpamNumber((String) delegate, activatedFlag, comments, requests, suspiciousScore);
            NavController controller = Navigation.findNavController(fragment.m(), R.id.nav_host_fragment);
            NumberAnalysis.lookupMode = "lookup";
            NumberDetailsAction directions = new NumberDetailsAction(spamNumber);
            // Navigates only when the current destination is BaseFragment, so a response arriving
            // on another screen does not move the user.
            if (controller.getCurrentDestination().getId() == R.id.BaseFragment) {
                controller.navigate(directions);
            }
        }
    }

    @Override
    public final void setCallback(CallbackHandler callbackHandler) {
        ((Delegate) delegate).setCallback(callbackHandler);
    }

    @Override
    public final void reset() {
        ((Delegate) delegate).reset();
    }

    public final boolean isAutomaticDataCollectionEnabled() {
        // Precedence: a stored auto_init preference wins, then the manifest meta-data flag, then
        // the AtomicBoolean in state; if the meta-data lookup fails midway the answer is true.
        InAppMessagingHolder holder = (InAppMessagingHolder) delegate;
        FirebaseAppHolder app = holder.firebaseApp;
        app.checkNotDeleted();
        boolean contains = ((Application) app.application).getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE)
                .contains("auto_init");
        FirebaseAppHolder firebaseApp = holder.firebaseApp;
        if (!contains) {
            firebaseApp.checkNotDeleted();
            Context context = (Application) firebaseApp.application;
            // Any failure or missing piece while looking for the meta-data key falls back to the
            // AtomicBoolean in state.
            metaDataCheck: {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager == null) {
                        break metaDataCheck;
                    }
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo == null) {
                        break metaDataCheck;
                    }
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData == null) {
                        break metaDataCheck;
                    }
                    if (!metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        break metaDataCheck;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    break metaDataCheck;
                }
                firebaseApp.checkNotDeleted();
                Context appContext = (Application) firebaseApp.application;
                try {
                    PackageManager packageManager = appContext.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                        if (applicationInfo != null) {
                            BaseBundle metaData = applicationInfo.metaData;
                            if (metaData != null
                                    && metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                                return applicationInfo.metaData.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled");
                            }
                            return true;
                        }
                    }
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return true;
                }
            }
            // Neither the preference nor the manifest key exists, so the value held in state
            // decides.
            return ((AtomicBoolean) state).get();
        }
        firebaseApp.checkNotDeleted();
        SharedPreferences sharedPreferences = ((Application) firebaseApp.application)
                .getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE);
        // Reached only when auto_init exists, so the default true there is never used in practice.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", true);
        }
        return true;
    }
}
