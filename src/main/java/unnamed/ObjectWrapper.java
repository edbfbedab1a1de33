/*
 * Acts as one adapter that implements many unrelated callback and factory interfaces, with every
 * method casting the single value field to the type it needs. An instance therefore works only for
 * the methods that match the object it was built with. The byte constructor picks that object: a
 * pool deque for release, a state holder for currentResult and offerResult, a 4-byte buffer for
 * update, a latch for the three completion callbacks, or a composite schema factory by default.
 * Other constructors store any object, such as a view, activity, fragment, receiver or dialog. No
 * method checks the type first, so calling one on the wrong instance throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.datastore.core.CorruptionException;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.logging.Logger;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.device.DeviceInfo;
import app.ui.ListUpdateTask;
import app.ui.VolleyErrorHandler;
import app.verification.VerificationHelper;
import com.android.volley.Response;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class ObjectWrapper implements LoaderFactory, AssetFetcherSource, DatabaseFactory, Dispatcher, ListFunction, PoolFactory, KeyUpdater, BillingListener, TaskContinuation, CorruptionCallback, TimerCallback, Response.Listener, MenuCallback, FailureListener, CompletionListener, DiagnosticCallback {
    /**
     * The default constructor branch uses this factory when the descriptor factory cannot be
     * obtained by reflection.
     */
    public static final BasicInfoFactory FALLBACK_INFO_FACTORY = new BasicInfoFactory((byte) 1);
    public static final LogMetadataHolder LOG_METADATA = new LogMetadataHolder();
    /**
     * This is the single backing object shared by every method, and its run-time type must match
     * whichever method is called. The failure path in fromContext sets it to null under the class
     * lock.
     */
    public Object value;

    // The variant selects which backing object this wrapper holds.
    public ObjectWrapper(byte variant) {
        switch (variant) {
            case 3:
                this.value = null;
                return;
            case 6:
                // The deque starts with zero capacity, and release adds recycled holders to it.
                this.value = new ArrayDeque<>(0);
                return;
            case 10:
                // The state starts at FetchResults.INITIAL, so offerResult always accepts the
                // first result offered.
                this.value = new kotlinx.coroutines.flow.o(FetchResults.INITIAL);
                return;
            case 16:
                this.value = new HashMap<>();
                return;
            case 26:
                // Four bytes hold exactly one int, which update rewrites on each call.
                this.value = ByteBuffer.allocate(4);
                return;
            case 29:
                // With a count of one, a single call to onSuccess, onFailure or onCanceled
                // releases all waiters.
                this.value = new CountDownLatch(1);
                return;
            default: {
                ProtoSupport support = ProtoSupport.INSTANCE;
                SchemaInfoFactory descriptorFactory;
                // Falls back to an empty factory when the descriptor-based factory is not available.
                try {
                    descriptorFactory = (SchemaInfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    descriptorFactory = FALLBACK_INFO_FACTORY;
                }
                // Both factories go into one composite that becomes the value. Only the second
                // slot depends on whether the reflection call above succeeded.
                SchemaInfoFactory[] factories = {BasicInfoFactory.INSTANCE, descriptorFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = ProtoCharsets.DEFAULT_CHARSET;
                this.value = compositeFactory;
                return;
            }
        }
    }

    public ObjectWrapper(Object value) {
        this.value = value;
    }

    public ObjectWrapper(Object value, Object unused) {
        this.value = value;
    }

    public ObjectWrapper() {
    }

    /**
     * Returns null for a null context. Otherwise it creates a new wrapper and registers a
     * NetworkStateCallback built around it as the default network callback. The wrapper is
     * returned even when no ConnectivityManager is available, and its value is then left null.
     */
    public static ObjectWrapper fromContext(Context context) {
        ObjectWrapper objectWrapper = null;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            objectWrapper = new ObjectWrapper();
            if (connectivityManager != null) {
                try {
                    connectivityManager.registerDefaultNetworkCallback(new NetworkStateCallback(objectWrapper, (byte) 3));
                    return objectWrapper;
                } catch (RuntimeException unused) {
                    // If registration throws a RuntimeException, the value is cleared while the
                    // class lock is held, and the wrapper is still returned instead of the error.
                    synchronized (ObjectWrapper.class) {
                        objectWrapper.value = null;
                        return objectWrapper;
                    }
                }
            }
            return objectWrapper;
        }
        return objectWrapper;
    }

    /**
     * Converts the nanosecond timestamp to milliseconds by dividing by one million, so
     * 1,500,000,000 ns becomes 1,500 ms. It formats that as local time with a zone offset, then
     * appends the log site and the message, and writes the line to standard error.
     */
    public static void reportLoggingError(String str, LogEventData logData) {
        StringBuilder sb = new StringBuilder();
        Date date = new Date(logData.timestampNanos / 1000000);
        sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
        sb.append(": logging error [");
        LogSiteInfo logSite = logData.logSite;
        if (logSite != null) {
            LogSiteFormatter.format(1, logSite, sb);
            StringBuilder append = sb.append("]: ").append(str);
            System.err.println(append);
            System.err.flush();
            return;
        }
        // Without a log site nothing is printed, and ArgumentChecker.illegalState is called with
        // the post-processing message instead.
        ArgumentChecker.illegalState("cannot request log site information prior to postProcess()");
    }

    /**
     * onFailure, onSuccess and onCanceled all count down the same latch, so a waiter is released
     * by whichever outcome arrives first.
     */
    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Reports an impression only when a message is still displayed and callbacks are registered;
     * otherwise the end of the timer is ignored.
     */
    @Override
    public final void onFinish() {
        InAppDisplayTask displayTask = (InAppDisplayTask) this.value;
        InAppDisplayManager displayManager = displayTask.display;
        if (displayManager.currentMessage != null && displayManager.callbacks != null) {
            InAppLog.debug("Impression timer onFinish for: ".concat(displayTask.display.currentMessage.campaignMetadata.campaignId));
            ((DisplayCallbacks) displayTask.display.callbacks).onImpression();
        }
    }

    /**
     * Sorts the given list in place with the stored comparator and returns that same list, not a
     * copy.
     */
    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Collections.sort(list, (ItemComparator) this.value);
        return list;
    }

    /**
     * Hands the corruption to the stored function and returns whatever that function produces.
     */
    @Override
    public final Object handleCorruption(CorruptionException corruptionException) {
        return ((CorruptionFunction) this.value).invoke(corruptionException);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Reads the latest result from the holder that the byte-10 constructor created.
     */
    public final FetchResult currentResult() {
        return (FetchResult) ((kotlinx.coroutines.flow.o) this.value).c0();
    }

    @Override
    public final DataSourceFetcher createFetcher(AssetManager assetManager, String path) {
        return new AssetPathFetcher(assetManager, path, (byte) 1);
    }

    /**
     * Each call builds a new com.bumptech.glide.load.engine.a from the stored JobFactory's disk
     * cache provider and pool. At run time these must be a VerificationHelper and an ObjectPool.
     */
    @Override
    public final Object create() {
        JobFactory jobFactory = (JobFactory) this.value;
        return new com.bumptech.glide.load.engine.a((VerificationHelper) jobFactory.diskCacheProvider, (ObjectPool) jobFactory.pool);
    }

    /**
     * Passes the stored AssetManager together with this wrapper. The wrapper is an
     * AssetFetcherSource whose createFetcher builds AssetPathFetcher objects.
     */
    @Override
    public final ResourceLoader build(LoaderRegistry registry) {
        return new AssetUriResourceLoader((AssetManager) this.value, this, (byte) 0);
    }

    /**
     * Billing connected (BillingListener, for MainActivity's connect): posts a Runnable4 of
     * variant 13 to the stored activity's UI thread; onError does the same with variant 14.
     */
    public final void onReady() {
        ((MainActivity) this.value).runOnUiThread(new Runnable4((byte) 13));
    }

    /**
     * Maps the install result code to its name for logging, then passes the code on to the stored
     * receiver. Code 9 and any unknown code log an empty string.
     */
    @Override
    public final void onResultReceived(int i, Serializable serializable) {
        String result;
        switch (i) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = "";
                break;
        }
        // Codes 6 to 8 carry the failure cause as their payload.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", result);
        } else {
            // The payload is cast to Throwable here, so for these codes it must be a Throwable or
            // null.
            Log.e("ProfileInstaller", result, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    /**
     * Feeds the key bytes into the digest, then the Integer as four big-endian bytes, so 258 adds
     * 00 00 01 02. A null Integer skips both steps and leaves the digest unchanged.
     */
    @Override
    public final void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num == null) {
            return;
        }
        messageDigest.update(bArr);
        // All callers of this instance share the buffer, so the reset and the write happen under
        // its lock. Without resetting position to 0, the second putInt would overflow the 4-byte
        // buffer.
        synchronized (this.value) {
            ((Buffer) this.value).position(0);
            messageDigest.update(((ByteBuffer) this.value).putInt(num.intValue()).array());
        }
    }

    public final void onError() {
        ((MainActivity) this.value).runOnUiThread(new Runnable4((byte) 14));
    }

    @Override
    public final void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Does nothing when the stored view is null; otherwise it hides the soft keyboard for that
     * view's window, passing no flags.
     */
    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Any level whose ordinal is below 1 is dropped before a log call is chosen.
     */
    public final void log(Logger.Level level, String tag, String message) {
        HashSet hashSet = (HashSet) this.value;
        if (level.ordinal() < 1) {
            return;
        }
        if (hashSet != null && level.ordinal() <= 0 && !hashSet.contains(tag)) {
            return;
        }
        // Ordinals 0 to 3 map to Log.d, Log.i, Log.w and Log.e, with the first string used as the
        // tag. Any other ordinal goes to ErrorHandler.unreachable.
        int ordinal = level.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ErrorHandler.unreachable("Should not reach here!");
                        return;
                    } else {
                        Log.e(tag, message);
                        return;
                    }
                }
                Log.w(tag, message);
                return;
            }
            Log.i(tag, message);
            return;
        }
        Log.d(tag, message);
    }

    /**
     * With null settings it logs a warning and completes at once with null. Otherwise it returns a
     * task that finishes when both tasks taken from the controller finish.
     */
    @Override
    public final Task2 then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        com.google.firebase.crashlytics.internal.common.a controller = ((CrashSendTask) this.value).controller;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        CrashFileFilter crashFileFilter = com.google.firebase.crashlytics.internal.common.a.r;
        return Tasks.whenAll(Arrays.asList(controller.f(), controller.m.m(null, controller.e.a)));
    }

    @Override
    public final boolean onMenuItemSelected(ActionMenu menu, MenuItem menuItem) {
        return false;
    }

    /**
     * If the overflow menu is showing, the window callback is told that the support action bar
     * panel closed. Otherwise it is told that the panel opened, but only when preparing the
     * options panel returns true.
     */
    @Override
    public final void onMenuModeChange(ActionMenu menu) {
        ToolbarMenuHost menuHost = (ToolbarMenuHost) this.value;
        if (menuHost.toolbar.isOverflowMenuShowing()) {
            menuHost.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        } else if (menuHost.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menuHost.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }

    /**
     * Switches the stored subscription fragment into its error state and does nothing while the
     * fragment is detached. Every view is null-checked, and all view and slogan work is skipped
     * when rootView is null.
     */
    public final void onRemoteConfigFailed() {
        Log.e("Billing", "onRemoteConfigFailed");
        SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.value;
        ArrayList titles = subscriptionFragment.titles;
        ArrayList messages = subscriptionFragment.messages;
        ArrayList icons = subscriptionFragment.icons;
        if (subscriptionFragment.A()) {
            // The flag is set before any view work, so it holds even when rootView is null.
            subscriptionFragment.billingError = true;
            View view = subscriptionFragment.loadingOverlay;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = subscriptionFragment.a0;
            if (view2 != null) {
                FrameLayout frameLayout = (FrameLayout) view2.findViewById(R.id.normalFrameLayout);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                View view3 = subscriptionFragment.subscriptionLayout;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                View view4 = subscriptionFragment.trialButtonsLayout;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                View view5 = subscriptionFragment.trialTextView;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                ImageView imageView = subscriptionFragment.recommendedMedal;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                View view6 = subscriptionFragment.ofertaLayout;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                View view7 = subscriptionFragment.billingErrorLayout;
                if (view7 != null) {
                    view7.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) subscriptionFragment.billingErrorLayout.findViewById(R.id.billingErrorTitle);
                    TextView textView2 = (TextView) subscriptionFragment.billingErrorLayout.findViewById(R.id.billingErrorMessage);
                    if (textView != null) {
                        textView.setText(R.string.connection_issue);
                    }
                    if (textView2 != null) {
                        textView2.setText(R.string.try_later);
                    }
                }
                for (RadioButton radioButton : subscriptionFragment.optionButtons) {
                    if (radioButton != null) {
                        radioButton.setVisibility(View.GONE);
                    }
                }
                TextView textView3 = subscriptionFragment.subscribeButton;
                if (textView3 != null) {
                    textView3.setText(R.string.try_later);
                    subscriptionFragment.subscribeButton.setVisibility(View.VISIBLE);
                    // The below rule is added only for RelativeLayout parameters, which places the
                    // button under the error layout; other layouts keep their position.
                    if (subscriptionFragment.subscribeButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subscriptionFragment.subscribeButton.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.billingErrorLayout);
                        subscriptionFragment.subscribeButton.setLayoutParams(layoutParams);
                    }
                }
                // The three slogan lists are reduced to a single connection-issue entry, so the
                // rotation shows only that message.
                titles.clear();
                messages.clear();
                icons.clear();
                titles.add(subscriptionFragment.v(R.string.connection_issue));
                messages.add(subscriptionFragment.v(R.string.connection_issue));
                icons.add(Integer.valueOf(R.drawable.ic_security));
                // A non-positive delay from remote config falls back to 3500 ms, so both 0 and -1
                // become 3500.
                long f = MainActivity.remoteConfig.getLong("PREMIUM_DELAY_SLOGANS");
                if (f <= 0) {
                    f = 3500;
                }
                ListUpdateTask sloganTask = new ListUpdateTask(subscriptionFragment, titles, messages, icons, f);
                View view8 = subscriptionFragment.viewPager;
                // The task is posted through the view pager when one exists; otherwise it goes
                // through runOnMainThread.
                if (view8 != null) {
                    view8.post(sloganTask);
                } else {
                    SubscriptionFragment.runOnMainThread(sloganTask);
                }
            }
        }
    }

    /**
     * Clears the holder's data and listener before pooling it, so the pooled holder keeps no
     * reference to them. The method is synchronized because every caller shares the deque.
     */
    public final synchronized void release(RecycledHolder holder) {
        holder.data = null;
        holder.listener = null;
        ((ArrayDeque) this.value).offer(holder);
    }

    /**
     * Clears a child's animation before the removal. When there is no child at that index,
     * removeViewAt is still called.
     */
    public final void removeViewAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            androidx.recyclerview.widget.RecyclerViewInternals.dispatchChildDetached(recyclerView, childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * Updates the stored state in a retry loop: it reads the current result, chooses the next one,
     * and repeats until e0 accepts the pair. An initial or pending state is always replaced, a
     * completed result only by one with a higher sequence, and a final result is kept.
     */
    public final void offerResult(FetchResult fetchResult) {
        Objects.requireNonNull(fetchResult);
        kotlinx.coroutines.flow.o stateFlow = (kotlinx.coroutines.flow.o) this.value;
        Object current;
        Object next;
        do {
            current = stateFlow.c0();
            FetchResult currentResult = (FetchResult) current;
            next = currentResult;
            if (next instanceof PendingResult ? false : !Checks.areEqual(next, FetchResults.INITIAL)) {
                if (!(next instanceof CompletedResult)) {
                    if (!(next instanceof FinalResult)) {
                        // Any other result type ends the call here without an update.
                        ArgumentChecker.noWhenBranchMatched();
                        return;
                    }
                } else if (fetchResult.sequence > currentResult.sequence) {
                    next = fetchResult;
                }
            } else {
                next = fetchResult;
            }
            // Null values on either side are swapped for the NullMarker, so e0 never receives
            // null.
            NullMarker nullMarker = StateFlowNulls.NULL;
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!stateFlow.e0(current, next));
    }

    /**
     * Acts only while the stored dialog is attached, and dismisses it when there is no number to
     * submit. Otherwise it shows the progress bar, works out a country code and enqueues a text
     * request. The request carries the dialog's device id, number, category id and comment.
     */
    @Override
    public final void onResponse(Object response) {
        AddCoopNumberDialog addCoopNumberDialog = (AddCoopNumberDialog) this.value;
        if (addCoopNumberDialog.isAttached()) {
            String deviceId = addCoopNumberDialog.deviceId;
            String number = addCoopNumberDialog.numberToCoop;
            Integer categoryId = addCoopNumberDialog.categoryId;
            String comment = addCoopNumberDialog.comment;
            if (number != null) {
                addCoopNumberDialog.progressBar = (ProgressBar) addCoopNumberDialog.requireActivity().findViewById(R.id.progressBar);
                ProgressBar progressBar = addCoopNumberDialog.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                VerificationHelper formatter = VerificationHelper.getInstance(addCoopNumberDialog.getHostContext());
                DeviceInfo detector = DeviceInfo.getInstance(addCoopNumberDialog.getHostContext());
                Objects.requireNonNull(formatter);
                String countryCode;
                // For a number with a country prefix, the code comes from parsing the number
                // against the detected region, and the number is reformatted with that code. If
                // parsing throws, the code stays empty. Otherwise the detected country ISO is used
                // as is.
                if (VerificationHelper.startsWithInternationalPrefix(number)) {
                    String countryIso = detector.getCountryCode();
                    io.michaelrocks.libphonenumber.android.a_2 phoneUtil = io.michaelrocks.libphonenumber.android.a_2.b((Context) formatter.context);
                    countryCode = "";
                    try {
                        countryCode = phoneUtil.k(phoneUtil.s(number, VerificationHelper.normalizeRegion(countryIso)).getCountryCode());
                    } catch (Exception unused) {
                    }
                    number = formatter.formatNumber(number, countryCode);
                } else {
                    countryCode = detector.getCountryCode();
                }
                StringBuilder url = LogUtils.appendAll(AnalysisEngine.baseUrl + "service.setnumber5.php?DeviceNumber=", Uri.encode(deviceId), "&Number=", Uri.encode(number), "&id_Category=");
                url.append(categoryId);
                url.append("&id_Country=");
                url.append(Uri.encode(countryCode));
                url.append("&Comment=");
                url.append(Uri.encode(comment));
                url.append("&usr=USERNAME_PLACEHOLDER&psw=PASSWORD_PLACEHOLDER");
                NetworkRequest request = new TextRequest(0, url.toString(), new ObjectWrapper2(addCoopNumberDialog), new VolleyErrorHandler(addCoopNumberDialog, 2));
                // Caching is turned off so that every submission is actually sent.
                request.setShouldCache(false);
                AnalysisEngine.enqueueRequest(request, Boolean.FALSE);
                return;
            }
            addCoopNumberDialog.dismissDialog();
        }
    }
}
