/*
 * A single callback class serves many unrelated interfaces. `kind` picks the branch in methods
 * that switch on it, and `target` holds the one object each callback works on, cast to the type
 * that method expects, so an instance may only receive calls that match what was put in `target`.
 * The int-only constructor builds its own target (a counter, a pool deque or a 4-byte buffer),
 * while the other constructors take it from the caller. Billing results first cancel any queued
 * reconnect, then notify the stored callback once, retry with backoff, or report failure. Both
 * foreground paths check session expiry against stored prefs and end in startSession, which
 * derives the session id and clears the pending flag.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.preference.CheckBoxPreference;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.zm;
import com.google.android.gms.measurement.internal.zzji;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import access.ViewCommand;

import adlog.AdLogger;

import ads.MediaContentHolder;

import app.brivivan.ui.ConsentCodes;
import app.brivivan.ui.EventCallback;
import app.brivivan.ui.MeasurementFlags;
import app.brivivan.ui.MeasurementHost;
import app.brivivan.ui.MeasurementLogger;
import app.brivivan.ui.MeasurementPrefs;
import app.brivivan.ui.RequestCallback;
import app.brivivan.ui.SessionTracker;

import app.reactive.EventsHandler;

import app.ui.BillingCallback;
import app.ui.BillingConnectionTask;
import app.ui.BillingManager;
import app.ui.OnboardingStepListener;
import app.ui.OnboardingTask;
import app.ui.SpamServer;

import billing.SetupResult;

import broadcast.LocalBroadcaster;

import cache.CacheKeyUpdater;

import callbacks.SuccessListener;

import convert.ConvertKey;
import convert.Converter;

import events.EventSubscriber;

import mapping.Mapper;

import metrics.Counter;

import net.ErrorListener;

import overlay.OverlayDismisser;

import pager.PagerDelegate;

import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.R;

import pool.PooledKey;

import prefs.ChangeValidator;

import results.ResultListener;

import tasks.CompletionCallback;

import util.ThreadUtil;

import values.Value;

import wrap.Wrapper;

public final class ActionCallbackHandler implements androidx.appcompat.view.menu.n_2, Counter, CacheKeyUpdater, Mapper,
        ViewCommand, EventCallback, RequestCallback, ResultListener, EventSubscriber, SuccessListener, ErrorListener,
        ChangeValidator, BillingCallback {

    /**
     * Selects the branch in onSuccess2 and onFailure (28 versus every other value) and, in the
     * int-only constructor, which target gets created.
     */
    public final int kind;

    /**
     * Shared by every method and cast on each use, so a mismatched type shows up as a
     * ClassCastException at the call.
     */
    public Object target;


    /**
     * Only kind is stored; the flag is not kept, and target stays null until it is assigned from
     * outside.
     */
    public ActionCallbackHandler(int kind, boolean flag) {
        this.kind = kind;
    }


    public ActionCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    public ActionCallbackHandler(int kind) {
        this.kind = kind;
        // Kind 17 gives the AtomicLong that increment uses, 22 the ArrayDeque that recycle uses,
        // and any other kind a 4-byte buffer, room for exactly one int, for updateDigest.
        switch (kind) {
            case 17:
                this.target = new AtomicLong();
                break;
            case 22:
                char[] charTable = ThreadUtil.CHAR_TABLE;
                this.target = new ArrayDeque(0);
                break;
            default:
                this.target = ByteBuffer.allocate(4);
                break;
        }
    }


    /**
     * Fixes kind at 26 and keeps the service for onErrorResponse; the SpamServer argument is not
     * stored.
     */
    public ActionCallbackHandler(GetCoopNumbersService getCoopNumbersService, SpamServer spamServer) {
        this.kind = 26;
        this.target = getCoopNumbersService;
    }


    /**
     * Returns normally only for an empty list; if the iterator has any element, the result of
     * a_2.f is thrown.
     */
    public static void requireEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw android.support.v4.media.session.a_2.f(it);
        }
    }

    public static ActionCallbackHandler fromChar(String code) {
        zzji consentState;
        // A null or empty code and any code of two or more characters map to UNINITIALIZED. Only a
        // single character is looked up, so "x" goes to fromCode('x') while "xy" does not.
        if (TextUtils.isEmpty(code) || code.length() > 1) {
            consentState = zzji.UNINITIALIZED;
        } else {
            consentState = ConsentCodes.fromCode(code.charAt(0));
        }
        return new ActionCallbackHandler(11, consentState);
    }


    @Override
    public void onEventReceived(String appId, Bundle bundle, String origin) {
        com.google.android.gms.measurement.internal.b_2 eventLogger = (com.google.android.gms.measurement.internal.b_2) this.target;
        // Only a null or empty appId gets through; any other value throws IllegalStateException
        // before the bundle is used, and origin is never read.
        if (!TextUtils.isEmpty(appId)) {
            eventLogger.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        eventLogger.x("auto", bundle, "_err");
    }

    @Override
    public void onSuccess2() {
        switch (this.kind) {
            // runOnUiThread keeps the UI work on the main thread whichever thread reports success.
            // Kind 28 posts OverlayDismisser(10) to MainActivity; every other kind posts
            // OnboardingTask step 2 to the listener's activity.
            case 28:
                ((MainActivity) this.target).runOnUiThread(new OverlayDismisser(10));
                break;
            default:
                OnboardingStepListener onboardingStepListener = (OnboardingStepListener) this.target;
                OnboardingActivity onboardingActivity = onboardingStepListener.activity;
                onboardingActivity.runOnUiThread(new OnboardingTask(onboardingActivity, 2));
                break;
        }
    }

    @Override
    public boolean scrollToPreviousPage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        PagerDelegate pagerDelegate = (PagerDelegate) this.target;
        // The index comes from the view passed in, but the scroll goes to the delegate's pager and
        // happens only while its r flag is set. Item 3 yields 2, while at item 0 the value -1 is
        // passed on unchanged; true is returned in every case.
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 targetPager = (ViewPager2) pagerDelegate.viewPager;
        if (targetPager.r) {
            targetPager.c(currentItem, true);
        }
        return true;
    }

    @Override
    public void onFailure() {
        // Mirrors onSuccess2: kind 28 posts OverlayDismisser(11), and any other kind reports the
        // billing failure to the onboarding activity.
        switch (this.kind) {
            case 28:
                ((MainActivity) this.target).runOnUiThread(new OverlayDismisser(11));
                break;
            default:
                OnboardingActivity.onBillingFailed(((OnboardingStepListener) this.target).activity);
                break;
        }
    }

    /**
     * getAndAdd is atomic, so concurrent calls never lose a count; target must be the AtomicLong
     * built for kind 17.
     */
    @Override
    public void increment() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }

    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest) {
        Integer num = (Integer) value;
        // A null value leaves the digest untouched, including the leading bytes.
        if (num == null) {
            return;
        }
        messageDigest.update(bytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The 4-byte buffer is shared across calls, so writing to it is locked. Position is reset
        // to 0 first because putInt advances it, and a second write without the reset would
        // overflow. For example, 258 becomes the big-endian bytes 00 00 01 02.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer.putInt(num.intValue()).array());
        }
    }

    @Override
    public void handleEvents(int resultCode, Bundle bundle) {
        // Only resultCode 2 forwards the "events" string; every other code is ignored.
        if (resultCode == 2) {
            ((EventsHandler) this.target).onEvents(bundle.getString("events"));
        }
    }

    @Override
    public Object applyConverter(ConvertKey key, Object value, Object converter) {
        Value input = (Value) value;
        // The key is first resolved through the ConvertKey in target, then the converter receives
        // the resolved key together with the value.
        return ((Converter) converter).convert(((ConvertKey) this.target).resolve(key), input);
    }

    @Override
    public boolean onPreferenceChange(Object value) {
        ((Boolean) value).booleanValue();
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.target;
        // The name passed on follows the preference's m0, not the new value, and true is returned
        // either way, so every change is accepted.
        if (checkBoxPreference.m0) {
            MainActivity.analytics.a(null, "DEACTIVATE_UNKNOWN_NUMBER");
            return true;
        }
        MainActivity.analytics.a(null, "ACTIVATE_UNKNOWN_NUMBER");
        return true;
    }

    @Override
    public void onRequestFailed(String appId, int status, Throwable error, byte[] body, Map headers) {
        ((com.google.android.gms.measurement.internal.d_2) this.target).B(appId, status, error, body, headers);
    }

    public void cleanupBilling() {
        // Clearing reconnectPending and removing the queued runnable before the static product
        // details and offers are nulled keeps an older scheduled retry from running beside the one
        // reconnectWithBackoff starts. The static fields are cleared for every BillingManager
        // user.
        BillingManager billingManager = (BillingManager) this.target;
        ((AtomicBoolean) billingManager.reconnectPending).set(false);
        ((Handler) billingManager.mainHandler).removeCallbacks((BillingConnectionTask) billingManager.reconnectRunnable);
        BillingManager.productDetails = null;
        BillingManager.offers = null;
        billingManager.reconnectWithBackoff();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Both the in-memory flag and the stored "inProgressFlag" are cleared. commit writes
        // synchronously, so the stored flag is already false when the connection-error text
        // reaches finishCoopCheck.
        SpamServer.inProgress = Boolean.FALSE;
        GetCoopNumbersService getCoopNumbersService = (GetCoopNumbersService) this.target;
        getCoopNumbersService.preferences.edit().putBoolean("inProgressFlag", false).commit();
        Log.e("webservice", "error de internet es: " + volleyError);
        SpamServer.finishCoopCheck(getCoopNumbersService.serviceContext.getString(R.string.SPAM_Numbers_connection_error));
        // headlessMode is set only when the check was not activated automatically.
        if (!getCoopNumbersService.activatedAutomatically) {
            MainActivity.headlessMode = true;
        }
    }

    public void onBillingSetupFinished(SetupResult result) {
        // Any queued reconnect is cancelled first, so a retry scheduled by an earlier failure does
        // not fire after this result.
        BillingManager billingManager = (BillingManager) this.target;
        ((AtomicBoolean) billingManager.reconnectPending).set(false);
        ((Handler) billingManager.mainHandler).removeCallbacks((BillingConnectionTask) billingManager.reconnectRunnable);
        int responseCode = result.responseCode;
        String message = result.debugMessage;
        Log.d("Billing", "onBillingSetupFinished: responseCode=" + responseCode + " msg=" + message);
        // Code 0 resets retryCount, calls the stored callback once and then drops it so later
        // results cannot call it again, and finally queries purchases.
        if (responseCode == 0) {
            billingManager.retryCount = 0;
            MainActivity.alertShown = false;
            BillingCallback billingCallback = (BillingCallback) billingManager.callback;
            if (billingCallback != null) {
                // Anything the callback throws is swallowed, so the callback is still cleared and
                // queryPurchases still runs.
                try {
                    billingCallback.onSuccess2();
                } catch (Throwable ignored) {
                }
                billingManager.callback = null;
            }
            billingManager.queryPurchases();
            return;
        }
        Log.w("Billing", "Billing setup failed: " + message + " (Code: " + responseCode + ")");
        // Codes other than 0, 3 and -2 retry with backoff, so 6 goes back to reconnectWithBackoff.
        // Codes 3 and -2 end the attempt with an error broadcast and onFailure.
        if (responseCode != 3 && responseCode != -2) {
            billingManager.reconnectWithBackoff();
            return;
        }
        Log.e("Billing", "BILLING_UNAVAILABLE: This often means no Google account is signed in or Play Store is missing.");
        MainActivity.alertShown = false;
        try {
            // The broadcast is skipped when the manager has no context, and anything it throws is
            // swallowed, so onFailure is still reached.
            if (((Context) billingManager.context) != null) {
                Intent intent = new Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
                intent.putExtra("error", true);
                LocalBroadcaster.getInstance((Context) billingManager.context).send(intent);
            }
        } catch (Throwable ignored) {
        }
        BillingCallback billingCallback2 = (BillingCallback) billingManager.callback;
        if (billingCallback2 != null) {
            try {
                billingCallback2.onFailure();
            } catch (Throwable ignored) {
            }
            billingManager.callback = null;
        }
    }

    /**
     * model and target are cleared before the key enters the pool, so the pool holds no reference
     * to them. The method is synchronized because ArrayDeque is not thread-safe, and offer grows
     * the deque rather than rejecting the key.
     */
    public synchronized void recycle(PooledKey key) {
        key.model = null;
        key.target = null;
        ((ArrayDeque) this.target).offer(key);
    }

    /**
     * Uses the wall-clock time now: on expiry it marks a new session pending. It starts the
     * session at once only when importance is 100 (IMPORTANCE_FOREGROUND); otherwise the flag
     * waits for onForeground.
     */
    public void onAppForeground() {
        ((SessionTracker) this.target).checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) ((SessionTracker) this.target).owner;
        MeasurementPrefs prefs = host.prefs;
        MeasurementHost.checkPrefs(prefs);
        host.clock.getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            MeasurementPrefs prefs2 = host.prefs;
            MeasurementHost.checkPrefs(prefs2);
            prefs2.newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                MeasurementLogger logger = host.logger;
                MeasurementHost.checkLogger(logger);
                logger.verbose.log("Detected application was in foreground");
                host.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedRealtime;
                // With the flag off, the elapsed time passed on is 0.
                if (host.config.isFlagEnabled(null, MeasurementFlags.ELAPSED_SESSION_TIME)) {
                    host.clock.getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = 0L;
                }
                startSession(currentTimeMillis, elapsedRealtime);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(androidx.appcompat.view.menu.p_2 menu, MenuItem menuItem) {
        // Returning false leaves the item unhandled here.
        return false;
    }

    @Override
    public void onMenuModeChange(androidx.appcompat.view.menu.p_2 menu) {
        // With the overflow shown, the window callback is told panel 108 closed; otherwise the
        // panel opens only if onPreparePanel returns true.
        ToolbarActionBar toolbarActionBar = (ToolbarActionBar) this.target;
        Window.Callback callback = toolbarActionBar.windowCallback;
        if (toolbarActionBar.toolbarWrapper.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public void onSuccess() {
        ((CompletionCallback) this.target).complete(null);
    }

    public void setMediaViewScaleType(ImageView.ScaleType scaleType) {
        zm delegate = ((MediaContentHolder) this.target).delegate;
        // A missing delegate or scale type makes this a no-op; a RemoteException from the delegate
        // is logged, not rethrown.
        if (delegate == null || scaleType == null) {
            return;
        }
        try {
            delegate.M3(new Wrapper(scaleType));
        } catch (RemoteException e) {
            AdLogger.error("Unable to call setMediaViewImageScaleType on delegate", e);
        }
    }

    /**
     * Unlike onAppForeground, it takes its times from the caller and also resets the session
     * manager on expiry. lastSessionTime is updated on every call, and a session starts whenever
     * the pending flag is set, including a flag left by onAppForeground.
     */
    public void onForeground(long timeMillis, long elapsedRealtime) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        MeasurementHost host = (MeasurementHost) tracker.owner;
        MeasurementPrefs prefs = host.prefs;
        MeasurementHost.checkPrefs(prefs);
        if (prefs.isSessionExpired(timeMillis)) {
            MeasurementHost.checkPrefs(prefs);
            prefs.newSessionPending.set(true);
            host.sessionManager().resetSession();
        }
        MeasurementHost.checkPrefs(prefs);
        prefs.lastSessionTime.set(timeMillis);
        if (prefs.newSessionPending.get()) {
            startSession(timeMillis, elapsedRealtime);
        }
    }

    public void startSession(long timeMillis, long elapsedRealtime) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) tracker.owner;
        // A disabled host makes the whole method a no-op.
        if (host.isEnabled()) {
            MeasurementPrefs prefs = host.prefs;
            MeasurementHost.checkPrefs(prefs);
            prefs.lastSessionTime.set(timeMillis);
            host.clock.getClass();
            // This reading only feeds the verbose log; the caller's elapsedRealtime is what is
            // passed with "_s".
            long sessionElapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLogger logger = host.logger;
            MeasurementHost.checkLogger(logger);
            logger.verbose.logValue(sessionElapsedRealtime, "Session started, time");
            // The id is the start time in whole seconds, truncated: 12345678 ms gives 12345.
            long sessionId = timeMillis / 1000L;
            Long sessionIdValue = sessionId;
            com.google.android.gms.measurement.internal.b_2 eventLogger = host.eventLogger;
            MeasurementHost.checkEventLogger(eventLogger);
            eventLogger.E(timeMillis, sessionIdValue, "auto", "_sid");
            MeasurementHost.checkPrefs(prefs);
            // The id is saved and the pending flag cleared only after "_sid" has been passed on,
            // so a later onForeground on an unexpired session does not start another.
            prefs.sessionId.set(sessionId);
            prefs.newSessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            MeasurementHost.checkEventLogger(eventLogger);
            eventLogger.B(timeMillis, elapsedRealtime, bundle, "auto", "_s");
            String referrer = prefs.referrer.get();
            // A null or empty referrer stops here, so "_ssr" is passed on only when a referrer is
            // stored.
            if (TextUtils.isEmpty(referrer)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", referrer);
            MeasurementHost.checkEventLogger(eventLogger);
            eventLogger.B(timeMillis, elapsedRealtime, bundle2, "auto", "_ssr");
        }
    }
}
