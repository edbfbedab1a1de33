/*
 * Adapts callback events for one deep-link session and forwards them to a delegate callback. Two
 * flags gate the forwarding: isForwardingStopped suppresses all of it, and hasBeenShown makes
 * dismissals wait until a shown event has been forwarded. The constructor chosen sets mode, which
 * decides whether shown, dismissal and failure events also post a host-session cancel to the
 * activity's UI thread. Failures and dismissals check DeepLinkManager.isSessionBlocked and remove
 * the session from the manager's lifecycle manager before notifying the delegate. onBound always
 * throws, and the two HPOA events either pass straight through or throw.
 */
package app.torrifen;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

import app.brivivan.ui.ShowDeepLinkTask;
import app.zenvitra.RunnableTask;

public final class HsdpDeepLinkSession implements HsdpCallback {
    public final DeepLinkManager deepLinkManager;
    public Activity activity;
    public HsdpCallback listener;
    public final HsdpCallback delegate;
    /**
     * Set only by forwardShown; until it is true, forwardDismissed drops dismissals.
     */
    public boolean hasBeenShown;
    /**
     * When true, every forward and dispatch method returns without touching the delegate; nothing
     * in this class sets it to true.
     */
    public boolean isForwardingStopped;
    public String url;
    public String token;
    public Map params;
    /**
     * 1 from the constructor taking activity before listener, 0 from the one taking listener
     * before activity; it also stays 0 when only the two-argument constructor runs.
     */
    public int mode;
    /**
     * Both full constructors set this to the same manager as deepLinkManager; the two-argument
     * constructor leaves it null, and onCancel and onUnbound dereference it.
     */
    public DeepLinkManager hostManager;

    /**
     * Starts with both flags cleared; activity, listener, hostManager and the link fields stay
     * null.
     */
    public HsdpDeepLinkSession(DeepLinkManager deepLinkManager, HsdpCallback delegate) {
        this.deepLinkManager = deepLinkManager;
        this.hasBeenShown = false;
        this.isForwardingStopped = false;
        this.delegate = delegate;
    }

    /**
     * Mode-1 session: shown, dismissal and failure-code-8 events also cancel the host session on
     * the UI thread.
     */
    public HsdpDeepLinkSession(DeepLinkManager deepLinkManager, HsdpCallback delegate, Activity activity, HsdpCallback listener, String url, String token, Map params) {
        this(deepLinkManager, delegate);
        this.mode = 1;
        this.activity = activity;
        this.listener = listener;
        this.url = url;
        this.token = token;
        this.params = params;
        this.hostManager = deepLinkManager;
    }

    /**
     * Mode-0 session: same fields in a different argument order, with no UI-thread cancel on any
     * event.
     */
    public HsdpDeepLinkSession(DeepLinkManager deepLinkManager, HsdpCallback delegate, HsdpCallback listener, Activity activity, String url, String token, Map params) {
        this(deepLinkManager, delegate);
        this.mode = 0;
        this.listener = listener;
        this.activity = activity;
        this.url = url;
        this.token = token;
        this.params = params;
        this.hostManager = deepLinkManager;
    }

    @Override
    public final void onBound() {
        // Both branches throw, so every call to onBound fails.
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("HSDP Activity should not be started in service based HSDP.");

            default:
                throw new UnsupportedOperationException("HSDP Activity should not be started in service based HSDP.");
        }
    }

    @Override
    public void onShown(Bundle event) {
        switch (this.mode) {
            case 1:
                // Type 2 falls to SessionCallRunnable's default branch, which cancels the host
                // session; it is posted before the delegate hears of the shown event.
                SessionCallRunnable sessionCallRunnable = new SessionCallRunnable(this, 2);
                this.activity.runOnUiThread(sessionCallRunnable);
                this.forwardShown(event);
                return;

            default:
                this.forwardShown(event);
                return;
        }
    }

    @Override
    public void onUpdate(Bundle event) {
        switch (this.mode) {
            case 1:
                // In mode 1 a blocked session drops the event entirely, so forwardDismissed never
                // runs; in mode 0 forwardDismissed still runs and does its own blocked check.
                if (!DeepLinkManager.isSessionBlocked(this.hostManager)) {
                    SessionCallRunnable sessionCallRunnable = new SessionCallRunnable(this, 0);
                    this.activity.runOnUiThread(sessionCallRunnable);
                    // An update is treated as a dismissal, which reaches the delegate as onUpdate.
                    this.forwardDismissed(event);
                }
                return;

            default:
                this.forwardDismissed(event);
                return;
        }
    }

    @Override
    public final void onFailure(Bundle event) {
        switch (this.mode) {
            case 0:
                if (!DeepLinkManager.isSessionBlocked(this.hostManager)) {
                    // A missing errorCode reads as 6 and so takes the non-8 path. Code 8 only
                    // reports the error; any other code also posts a ShowDeepLinkTask built from
                    // the stored activity, url, token, listener and params.
                    int errorCode = event.getInt("errorCode", 6);
                    if (errorCode == 8) {
                        this.dispatchError(event);
                    } else {
                        HsdpCallback listener = this.listener;
                        // Without a listener no task is posted, but the error is still dispatched.
                        if (listener != null) {
                            this.activity.runOnUiThread(new ShowDeepLinkTask(this, this.activity, this.url, this.token, listener, this.params));
                        }

                        this.dispatchError(event);
                    }
                }
                return;

            default:
                if (!DeepLinkManager.isSessionBlocked(this.hostManager)) {
                    int errorCode = event.getInt("errorCode", 6);
                    if (errorCode == 8) {
                        // Code 8 in mode 1 cancels the host session on the UI thread before the
                        // error is reported.
                        SessionCallRunnable sessionCallRunnable = new SessionCallRunnable(this, 1);
                        this.activity.runOnUiThread(sessionCallRunnable);
                        this.dispatchError(event);
                    } else {
                        HsdpCallback listener = this.listener;
                        Activity activity = this.activity;
                        String url = this.url;
                        String token = this.token;
                        Map params = this.params;
                        activity.runOnUiThread(new ShowDeepLinkTask(this, listener, activity, url, token, params));
                        this.dispatchError(event);
                    }
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0:
                // Both modes act the same: this forwards only when the manager supports HPOA and
                // throws otherwise.
                if (this.hostManager.isHpoaSupported) {
                    this.forwardAffordanceEnded();
                    return;
                }

                throw new UnsupportedOperationException("HPOA service should not be called in service based HSDP.");

            default:
                if (this.hostManager.isHpoaSupported) {
                    this.forwardAffordanceEnded();
                    return;
                }

                throw new UnsupportedOperationException("HPOA service should not be called in service based HSDP.");
        }
    }

    @Override
    public final void onUnbound() {
        switch (this.mode) {
            case 0:
                // onUnbound reaches the delegate as onUnbound through forwardAffordanceStarted.
                if (this.hostManager.isHpoaSupported) {
                    this.forwardAffordanceStarted();
                    return;
                }

                throw new UnsupportedOperationException("HPOA service should not be called in service based HSDP.");

            default:
                if (this.hostManager.isHpoaSupported) {
                    this.forwardAffordanceStarted();
                    return;
                }

                throw new UnsupportedOperationException("HPOA service should not be called in service based HSDP.");
        }
    }

    public final void dispatchError(Bundle event) {
        // Level 4 is Log.INFO; the detailed message is built only when that level is enabled.
        if (Log.isLoggable("HsdpDeepLinkServiceImpl", 4)) {
            Log.i("HsdpDeepLinkServiceImpl", "onError: isForwardingStopped=" + this.isForwardingStopped + ", event=" + event);
        }

        if (!this.isForwardingStopped) {
            if (!DeepLinkManager.isSessionBlocked(deepLinkManager)) {
                // The session leaves the lifecycle manager before the delegate hears of the
                // failure, so the delegate sees it already removed. The manager's context is cast
                // to Activity, so it must be one or the cast throws ClassCastException.
                HsdpLifecycleManager lifecycleManager = this.deepLinkManager.lifecycleManager;
                if (lifecycleManager != null) {
                    Log.i("HsdpDeepLinkServiceImpl", "Removing session from activeSessions onError");
                    lifecycleManager.removeSession((Activity)deepLinkManager.context);
                }

                if (this.delegate != null) {
                    this.delegate.onFailure(event);
                }

            }
        }
    }

    public final void forwardShown(Bundle event) {
        if (!this.isForwardingStopped) {
            // Set before the delegate null check, so later dismissals are accepted even without a
            // delegate.
            this.hasBeenShown = true;
            if (this.delegate != null) {
                this.delegate.onShown(event);
            }
        }
    }

    public final void forwardDismissed(Bundle event) {
        boolean isProcessing = Log.isLoggable("HsdpDeepLinkServiceImpl", 4);
        String pendingUrl;
        if (isProcessing) {
            Log.i("HsdpDeepLinkServiceImpl", "onDismissed: isForwardingStopped=" + this.isForwardingStopped + ", hasBeenShown=" + this.hasBeenShown + ", isHpoaSupported=" + this.deepLinkManager.isHpoaSupported);
        }

        if (!this.isForwardingStopped) {
            // A dismissal arriving before any shown event is dropped, with only a log line.
            if (this.hasBeenShown) {
                if (!DeepLinkManager.isSessionBlocked(deepLinkManager)) {
                    HsdpLifecycleManager lifecycleManager = this.deepLinkManager.lifecycleManager;
                    if (lifecycleManager != null) {
                        Log.i("HsdpDeepLinkServiceImpl", "Removing session from activeSessions onDismissed");
                        lifecycleManager.removeSession((Activity)this.deepLinkManager.context);
                    }

                    if (this.delegate != null) {
                        this.delegate.onUpdate(event);
                    }

                    pendingUrl = this.deepLinkManager.pendingUrl;
                    // After the delegate hears of the dismissal, a pending URL goes to a
                    // RunnableTask on the UI thread, but only when HPOA is supported; pendingUrl
                    // is not cleared here.
                    if (this.deepLinkManager.isHpoaSupported && pendingUrl != null) {
                        Activity activity = (Activity)this.deepLinkManager.context;
                        activity.runOnUiThread(new RunnableTask(6, this, pendingUrl, activity, false));
                    }
                }
            } else {
                Log.i("HsdpDeepLinkServiceImpl", "Ignoring onDismissed callback received before onShown (likely late callback from previous session).");
            }

        }
    }

    public final void forwardAffordanceStarted() {
        // Forwarding stops quietly when isForwardingStopped is set or there is no delegate.
        if (!this.isForwardingStopped && this.delegate != null) {
            this.delegate.onUnbound();
        }

    }

    public final void forwardAffordanceEnded() {
        boolean flag = Log.isLoggable("HsdpDeepLinkServiceImpl", 4);
        if (flag) {
            Log.i("HsdpDeepLinkServiceImpl", "onAffordanceEnded: isForwardingStopped=" + this.isForwardingStopped);
        }

        if (!this.isForwardingStopped && this.delegate != null) {
            this.delegate.onCancel();
        }

    }
}
