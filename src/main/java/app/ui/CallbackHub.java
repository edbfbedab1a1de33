/*
 * Implements many unrelated callback interfaces over one untyped delegate. Each method casts
 * delegate to the type it expects, such as a CountDownLatch, LayoutManagerBase,
 * SwipeDismissBehavior, LatencyTracker or a fragment. The constructor decides what delegate holds:
 * kind 6 gives a one-count latch, any other kind gives SlotHolder(9), a Context gives the appid
 * SharedPreferences, an object is stored as is, and the no-argument form leaves it null.
 * registerAnalyticsReceiver can replace it later. A method whose cast does not match the stored
 * object throws ClassCastException, so an instance must be used only through the interfaces that
 * fit what it holds.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.datastore.core.CorruptionException;

import adapters.CallableAdapter;
import analytics.EventReceiver;
import breadcrumbs.HandlerRegistry;
import callbacks.EventCallback;
import com.google.android.gms.internal.ads.ws0;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import crash.BreadcrumbSink;
import crash.BreadcrumbWriter;
import crash.CrashCore;
import crash.TaskAwaiter;
import crash.UncaughtExceptionTask;
import functions.Invokable;
import holders.ControllerHolder;
import messages.TransientBar;
import metrics.LatencyTracker;
import network.ResponseListener;
import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.LayoutManagerBase;
import settings.AppSettingsData;
import sheets.BottomSheetInsetsCallback;
import sheets.ExpandedBottomSheetDialog;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessChain;
import tasks.SuccessListener;
import tasks.TaskHandle;
import threads.ThreadGuard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class CallbackHub implements ResponseListener, SuccessListener, FailureListener, CancelListener, EventReceiver, HandlerRegistry, BoundsCallback, SuccessChain, EventCallback, androidx.datastore.core.b_2, ws0, OnApplyWindowInsetsListener {
    /**
     * Holds the single object every callback works on; its type depends on the constructor, or on
     * a later registerAnalyticsReceiver call.
     */
    public Object delegate;

    public CallbackHub() {
    }

    /**
     * Kind 6 builds a latch with count 1 that signalDone, releaseOnError or releaseLatch release;
     * any other value, e.g. 0, stores SlotHolder(9).
     */
    public CallbackHub(int kind) {
        switch (kind) {
            case 6:
                this.delegate = new CountDownLatch(1);
                return;
            default:
                this.delegate = new SlotHolder(9);
                return;
        }
    }

    public CallbackHub(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.delegate = sharedPreferences;
        // Files in the no-backup directory are not restored with app data, so after a restore the
        // preferences can come back while the marker file does not.
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // Only a construction that finds no marker does any work; later ones see the file and skip
        // the check.
        if (!file.exists()) {
            try {
                // A newly created marker file with existing preferences means the data was restored.
                if (file.createNewFile()) {
                    boolean empty;
                    // The read and the clear both lock on this hub, so two calls on the same
                    // instance do not interleave.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            // commit() writes synchronously, so the stale state is gone before the
                            // constructor returns.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG; a failure to create the marker is only logged and leaves
                // the preferences untouched.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Accepts any delegate; the caller must pass the type that the callbacks it will use expect.
     */
    public CallbackHub(Object owner) {
        this.delegate = owner;
    }

    /**
     * The view is set to GONE only while it still has a parent, but dismissal is dispatched to the
     * TransientBar with 0 in every case.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((TransientBar) this.delegate).dispatchDismiss(0);
    }

    /**
     * The bounds run on the vertical axis: the start is the top padding and the end is the height
     * minus the bottom padding.
     */
    @Override
    public final int getParentStart() {
        return ((LayoutManagerBase) this.delegate).getPaddingTop();
    }

    @Override
    public final int getParentEnd() {
        LayoutManagerBase layoutManager = (LayoutManagerBase) this.delegate;
        // For example, a height of 800 with bottom padding 16 gives an end of 784.
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getRelativeBottom(View view) {
        // Adds the decoration inset and margin below the child; a bottom of 200, inset 4 and
        // margin 8 gives 212.
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).bottomMargin;
    }

    @Override
    public final int getRelativeTop(View view) {
        // Mirrors getRelativeBottom above the child: a top of 100, inset 4 and margin 8 gives 88.
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).topMargin;
    }

    @Override
    public final View findViewAt(int i) {
        return ((LayoutManagerBase) this.delegate).getChildAt(i);
    }

    @Override
    public boolean b(View view) {
        SwipeDismissBehavior swipeDismiss = (SwipeDismissBehavior) this.delegate;
        // When swipeDismiss.w(view) is false, the view is left untouched and false is returned.
        if (!swipeDismiss.w(view)) {
            return false;
        }
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        boolean rtl = view.getLayoutDirection() == 1;
        int swipeDirection = swipeDismiss.e;
        // Moves the view one full width left when e is 0 in RTL or 1 in LTR, otherwise one width
        // right; e.g. e 0 in an LTR view of width 300 shifts it by +300.
        view.offsetLeftAndRight((swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl) ? -view.getWidth() : view.getWidth());
        // Making the view fully transparent after the shift hides it before hideView runs.
        view.setAlpha(0.0f);
        if (null != swipeDismiss.b) {
            swipeDismiss.b.hideView(view);
        }
        return true;
    }

    @Override
    public final Object c(CorruptionException ex) {
        // The corruption exception is handed to the Invokable delegate, and its result is returned
        // unchanged.
        return ((Invokable) this.delegate).invoke(ex);
    }

    /**
     * This, releaseOnError and releaseLatch all count down the same latch with count 1, so
     * whichever comes first releases a waiter and later calls have no effect.
     */
    @Override
    public final void signalDone(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final TaskHandle sendCachedReports(Object settings) {
        AppSettingsData appSettings = (AppSettingsData) settings;
        ControllerHolder holder = (ControllerHolder) this.delegate;
        // Null settings are only logged; both paths return e_2.k(null).
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return com.bumptech.glide.e_2.k(null);
        }
        com.google.firebase.crashlytics.internal.common.a_2 crash = (com.google.firebase.crashlytics.internal.common.a_2) holder.controller;
        com.google.firebase.crashlytics.internal.common.a_2.a(crash);
        crash.m.m(null, crash.e.a);
        crash.q.d(null);
        return com.bumptech.glide.e_2.k(null);
    }

    @Override
    public final void releaseOnError(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void logAnalyticsEvent(Bundle bundle, String event) {
        // Until registerAnalyticsReceiver has stored a sink, delegate is null and events are
        // dropped.
        BreadcrumbSink connector = (BreadcrumbSink) this.delegate;
        if (connector != null) {
            try {
                // For a bundle {value=5} and event "buy", the breadcrumb is
                // $A${"name":"buy","parameters":{"value":5}}.
                String breadcrumb = "$A$:" + toEventJson(bundle, event);
                CrashCore crashController = connector.core;
                // The offset from the controller's start time is taken on the calling thread,
                // before the write is queued, so queue delay does not change it.
                final long fromLaunchStart = System.currentTimeMillis() - crashController.startTime;

                crashController.workers.a.d(new BreadcrumbWriter(crashController, fromLaunchStart, breadcrumb, 0));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void releaseLatch() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void registerAnalyticsReceiver(BreadcrumbSink connector) {
        // Overwrites whatever the constructor stored, so this must only be called on an instance
        // not used for the other delegate types.
        this.delegate = connector;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onLastGettingResponse(Object delegate) {
        // The parameter shadows the field: the response is the argument, while this.delegate is
        // cast to SpamNumbersSyncTask below.
        JSONObject jsonObject = (JSONObject) delegate;
        Log.v("webservice", "response of setlastgetting: " + jsonObject.toString());
        try {
            // A missing or non-integer "Brivivan" value prints a stack trace, and the method
            // carries on.
            jsonObject.getInt("Brivivan");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpamServer server = ((SpamNumbersSyncTask) this.delegate).spamUtils;
        SpamServer instance = SpamServer.instance;
    }

    /**
     * Schedules the handling of an uncaught exception on the Crashlytics worker and waits for it.
     */
    public final void handleUncaughtException(final com.google.firebase.crashlytics.internal.settings.a_2 settingsController, Thread thread, Throwable ex) {
        com.google.firebase.crashlytics.internal.common.a_2 controller = (com.google.firebase.crashlytics.internal.common.a_2) this.delegate;
        // Locking the controller makes crashes from several threads get handled one at a time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }

            ThreadGuard.check();
            // The timestamp is taken before queuing and is given to the task, so it marks when
            // handling began.
            final long timestamp = System.currentTimeMillis();

            com.google.android.gms.internal.consent_sdk.b0_2 worker = controller.e.a;
            UncaughtExceptionTask task = new UncaughtExceptionTask(controller, timestamp, ex, thread, settingsController);
            TaskHandle handleUncaughtException;
            // Under worker.c, the task is chained after the handle held in worker.d and the new
            // handle replaces it, so queued work runs in submission order.
            synchronized (worker.c) {
                handleUncaughtException = ((TaskHandle) worker.d).continueWith((ExecutorService) worker.b, new CallableAdapter(3, task));
                worker.d = handleUncaughtException;
            }

            try {
                // Blocks the crashing thread until the task finishes; a timeout or other failure
                // is only logged.
                TaskAwaiter.await(handleUncaughtException);
            } catch (TimeoutException ex1) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception ex1) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex1);
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ExpandedBottomSheetDialog dialog = (ExpandedBottomSheetDialog) this.delegate;
        BottomSheetInsetsCallback oldCallback = dialog.insetsCallback;

        // Removing the previous callback first keeps only the callback for the latest insets
        // registered on the behavior.
        if (oldCallback != null) {
            dialog.behavior.W.remove(oldCallback);
        }

        dialog.insetsCallback = new BottomSheetInsetsCallback(dialog.container, insets);
        dialog.insetsCallback.attachWindow(dialog.getWindow());

        BottomSheetBehavior behavior = dialog.behavior;
        BottomSheetInsetsCallback newCallback = dialog.insetsCallback;
        ArrayList arrayList = behavior.W;
        // The contains check stops the same callback from being added twice.
        if (!arrayList.contains(newCallback)) {
            arrayList.add(newCallback);
        }

        // The insets are returned unchanged, so views further down still receive them.
        return insets;
    }

    public final void showBillingError() {
        Log.e("Billing", "onRemoteConfigFailed");
        SubscriptionFragment f = (SubscriptionFragment) this.delegate;

        // Nothing happens unless f.C() is true.
        if (!f.C()) return;

        ArrayList iconList = f.J0;
        ArrayList messageList = f.I0;
        ArrayList titleList = f.H0;

        // The error flag and the hidden overlay apply even when f.f0_3 is null; everything after
        // this check needs it to be non-null.
        f.billingError = true;
        if (f.loadingOverlay != null) {
            f.loadingOverlay.setVisibility(View.GONE);
        }
        if (f.f0_3 != null) {
            FrameLayout normalLayout = f.f0_3.findViewById(R.id.normalFrameLayout);
            if (normalLayout != null) {
                normalLayout.setVisibility(View.VISIBLE);
            }
            if (f.subscriptionLayout != null) {
                f.subscriptionLayout.setVisibility(View.GONE);
            }
            if (f.trialButtonsLayout != null) {
                f.trialButtonsLayout.setVisibility(View.GONE);
            }
            if (f.trialInfoText != null) {
                f.trialInfoText.setVisibility(View.GONE);
            }
            if (f.recommendedMedal != null) {
                f.recommendedMedal.setVisibility(View.GONE);
            }
            if (f.billingErrorLayout != null) {
                f.billingErrorLayout.setVisibility(View.VISIBLE);
                TextView titleView = f.billingErrorLayout.findViewById(R.id.billingErrorTitle);
                TextView messageView = f.billingErrorLayout.findViewById(R.id.billingErrorMessage);
                if (titleView != null) {
                    titleView.setText(R.string.connection_issue);
                }
                if (messageView != null) {
                    messageView.setText(R.string.try_later);
                }
            }
            // Null entries in optionButtons are skipped.
            for (RadioButton button : f.optionButtons) {
                if (button != null) {
                    button.setVisibility(View.GONE);
                }
            }
            if (f.continueButton != null) {
                f.continueButton.setText(R.string.try_later);
                f.continueButton.setVisibility(View.VISIBLE);
                // The BELOW rule is added only when the button sits in a RelativeLayout, and it
                // places the button under the error layout.
                if (f.continueButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) f.continueButton.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.billingErrorLayout);
                    f.continueButton.setLayoutParams(params);
                }
            }
            // Clearing the three lists and adding one entry to each leaves the rotator a single
            // slide; both title and message use connection_issue.
            titleList.clear();
            messageList.clear();
            iconList.clear();
            titleList.add(f.x(R.string.connection_issue));
            messageList.add(f.x(R.string.connection_issue));
            iconList.add(R.drawable.ic_security);
            long protectSlogansDelay = MainActivity.remoteConfig.getLong("PREMIUM_DELAY_SLOGANS");
            // An unset or non-positive value, e.g. 0, falls back to 3500 ms.
            if (protectSlogansDelay <= 0) {
                protectSlogansDelay = 3500;
            }
            SloganRotator sloganRotator = new SloganRotator(f, titleList, messageList, iconList, protectSlogansDelay);
            // The rotator is posted to the pager when one exists, otherwise it is run through
            // runOnMainThread.
            if (f.viewPager != null) {
                f.viewPager.post(sloganRotator);
            } else {
                SubscriptionFragment.runOnMainThread(sloganRotator);
            }
        }
    }

    public static String toEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject params = new JSONObject();
        // Each bundle key is copied with its value; put throws JSONException for values such as
        // NaN, which aborts the whole conversion.
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }

        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("parameters", params);

        return json.toString();
    }

    /**
     * Reports a failed operation with the time elapsed since it started.
     *
     * @param event operation that was attempted.
     * @param startTime start time of the operation in milliseconds.
     * @param error error message, may be {@code null}.
     */
    @Override
    public final void e(int event, long startTime, String error) {
        long end = System.currentTimeMillis();
        LatencyTracker metrics = (LatencyTracker) this.delegate;
        // Reports end minus start as the duration, e.g. a start of 1000 and now 1250 gives 250 ms,
        // along with the error text.
        metrics.reporter.reportFailure(event, end - startTime, null, null, error);
    }

    /**
     * Reports a completed operation with the time elapsed since it started.
     *
     * @param event measured operation.
     * @param startTime start time of the operation in milliseconds.
     */
    @Override
    public final void h(int event, long startTime) {
        // Same arithmetic as e, but reported as a success with no error.
        long duration = System.currentTimeMillis() - startTime;
        ((LatencyTracker) this.delegate).reporter.reportSuccess(event, duration);
    }
}
