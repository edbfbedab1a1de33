/*
 * Runs one of many small, unrelated actions picked by a byte code, so one Runnable class can be
 * posted to handlers, views and executors for many jobs. The constructor stores a target and the
 * code. run() switches on the code and casts the target to the class that branch expects, so each
 * code must be paired with the matching target type or the cast throws ClassCastException.
 * Branches cover activity recreation, preference and banner updates, carousel height measurement,
 * emoji font loading, lifecycle event dispatch, side sheet settling and premium slogan setup. Each
 * branch only reads or updates state on its target and returns nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

import obvovia.brivivan.AvisosDeConfiguracion;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.LogCursor;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value falls
     * to the default layout request.
     */
    public final byte type;
    /**
     * Object the chosen branch acts on. Its runtime class must match what that branch casts it to.
     */
    public final Object target;

    public ActionRunnable(Object obj, byte type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Persists the topic queue as one string with a comma after each entry, so a queue holding "a"
     * then "b" is stored as "a,b,". Locking on the queue keeps it from changing during iteration,
     * and commit() writes synchronously, unlike apply().
     */
    private final void saveTopicQueue() {
        AdRequestHolder holder = (AdRequestHolder) this.target;
        synchronized ((ArrayDeque) holder.topicQueue) {
            SharedPreferences.Editor editor = holder.prefs.edit();
            StringBuilder sb = new StringBuilder();
            Iterator<String> it = holder.topicQueue.iterator();
            while (it.hasNext()) {
                sb.append(it.next()).append(",");
            }
            // An empty queue stores an empty string rather than removing the key.
            editor.putString("topic_operation_queue", sb.toString()).commit();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                // An activity that is already finishing is left alone and nothing else in this
                // branch runs.
                Activity waitForRepaint = (Activity) this.target;
                if (waitForRepaint.isFinishing()) {
                    return;
                }
                Handler mainThreadHandler = ReflectionCache.handler;
                Method method = ReflectionCache.method;
                // From API 28 on, the plain recreate() is used directly without touching the
                // reflection cache.
                if (Build.VERSION.SDK_INT >= 28) {
                    waitForRepaint.recreate();
                    return;
                }
                // Before API 28 try to relaunch through reflection; any failure falls back to a plain recreate()
                if (((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) || method != null) && (ReflectionCache.field != null || ReflectionCache.altField != null)) {
                    try {
                        // Both map lookups must return an object; if either is null the code drops
                        // through to the plain recreate below.
                        Object obj = ReflectionCache.activityMap.get(waitForRepaint);
                        if (obj != null) {
                            Object obj2 = ReflectionCache.fragmentMap.get(waitForRepaint);
                            if (obj2 != null) {
                                Application application = waitForRepaint.getApplication();
                                // The lifecycle callbacks are registered before the relaunch
                                // starts, and the RecreateTask holding the first looked-up object
                                // is queued to run later on the main thread.
                                RecreateLifecycleCallbacks registerSelf = new RecreateLifecycleCallbacks(waitForRepaint);
                                application.registerActivityLifecycleCallbacks(registerSelf);
                                mainThreadHandler.post(new RecreateTask(registerSelf, obj, (byte) 1));
                                boolean requiresRepaint = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                                try {
                                    if (requiresRepaint) {
                                        Boolean bool = Boolean.FALSE;
                                        // On API 26 and 27 the cached method is invoked on the
                                        // second looked-up object, with the first as its leading
                                        // argument and fixed null, zero and false values for the
                                        // rest.
                                        method.invoke(obj2, obj, null, null, 0, bool, null, null, bool, bool);
                                    } else {
                                        waitForRepaint.recreate();
                                    }
                                } catch (Throwable th2) {
                                    // Unregistration is posted on both the failure and success
                                    // paths, so the registration is always undone. The rethrown
                                    // error is then caught by the outer handler, which falls back
                                    // to recreate().
                                    mainThreadHandler.post(new UnregisterTask(application, registerSelf, (byte) 1));
                                    throw th2;
                                }
                                mainThreadHandler.post(new UnregisterTask(application, registerSelf, (byte) 1));
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        // handled by the plain recreate below
                    }
                }
                waitForRepaint.recreate();
                return;
            }
            case 1:
                // Turns the whitelist on and whitelist-only off using apply(), which saves
                // asynchronously. It then refreshes the list fragment if the static field holds
                // one, and any exception from that refresh is ignored.
                PreferenceManager.getDefaultSharedPreferences((HostActivity) this.target).edit().putBoolean("Activat_whitelist", true).putBoolean("Whitelist_only", false).apply();
                NumberListFragment listFragment = MainActivity.listFragment;
                if (listFragment != null) {
                    try {
                        listFragment.updateListState("whitelist", Boolean.TRUE);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 2:
                // The lazy holder is released only when its state is neither initialized nor
                // locked. The result reference is cleared in every case, even when there is no
                // holder.
                PendingRelease pendingRelease = (PendingRelease) this.target;
                LazyHolder lazyHolder = pendingRelease.lazy;
                if (lazyHolder != null) {
                    LazyState state = (LazyState) lazyHolder.state;
                    if (!state.initialized && !state.locked) {
                        lazyHolder.release();
                    }
                }
                pendingRelease.result = null;
                return;
            case 3:
                BaseFragment baseFragment = (BaseFragment) this.target;
                // Nothing happens unless A() returns true on the fragment.
                if (!baseFragment.A()) {
                    return;
                }
                boolean shouldHideBanner = baseFragment.shouldHideBanner();
                Boolean recordedHidden = baseFragment.bannerLoadedFlag;
                // Work is done when no state is recorded yet, when the wanted hidden state differs
                // from the recorded one, or when the banner should show but no banner view exists.
                // Example: the flag is FALSE, shouldHideBanner is false and there is no banner
                // view; only the third clause holds, so the branch runs and loads a banner.
                if (recordedHidden == null || recordedHidden.booleanValue() != shouldHideBanner || (baseFragment.bannerAdView == null && !shouldHideBanner)) {
                    baseFragment.bannerLoadedFlag = Boolean.valueOf(shouldHideBanner);
                    Log.d("AdStrategy", "banner " + (shouldHideBanner ? "escondido" : "devuelto") + " (pestaña " + BaseFragment.currentTab + ")");
                    View adView = baseFragment.adContainer;
                    if (adView != null) {
                        // The container collapses while hidden.
                        adView.setVisibility(shouldHideBanner ? View.GONE : View.VISIBLE);
                    }
                    // With no banner view yet, hiding needs nothing more and showing triggers the
                    // first load. An existing banner is either paused and hidden, or shown and
                    // resumed.
                    if (baseFragment.bannerAdView == null) {
                        if (shouldHideBanner) {
                            return;
                        }
                        baseFragment.loadBannerAd();
                        return;
                    } else if (shouldHideBanner) {
                        baseFragment.bannerAdView.pause();
                        baseFragment.bannerAdView.setVisibility(View.GONE);
                        return;
                    } else {
                        baseFragment.bannerAdView.setVisibility(View.VISIBLE);
                        baseFragment.bannerAdView.resume();
                        return;
                    }
                }
                return;
            case 4:
                View view = (View) this.target;
                try {
                    // Opens the manual-add screen with an empty argument bundle. If navigation
                    // throws, only a warning is logged.
                    NavigationHelper.findNavController(view).navigate(R.id.action_BaseFragment_to_AddManuallyFragment, new Bundle());
                    return;
                } catch (Exception e2) {
                    Log.w("MyActivity", "No se pudo abrir AddManually desde la notificación", e2);
                    return;
                }
            case 5:
                ((CarouselLayoutManager) this.target).o0();
                return;
            case 6:
                CarruselDeAvisosPreference carruselDeAvisosPreference = (CarruselDeAvisosPreference) this.target;
                try {
                    // A width of zero or less means the pager has no size yet, so nothing is
                    // measured.
                    int width = carruselDeAvisosPreference.viewPager.getWidth();
                    if (width > 0) {
                        View inflate = LayoutInflater.from(carruselDeAvisosPreference.getContext()).inflate(R.layout.item_aviso_configuracion, carruselDeAvisosPreference.viewPager, false);
                        TextView textView = (TextView) inflate.findViewById(R.id.aviso_titulo);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.aviso_cuerpo);
                        int i = 0;
                        Iterator<AvisosDeConfiguracion.Aviso> it2 = carruselDeAvisosPreference.avisos.iterator();
                        while (it2.hasNext()) {
                            AvisosDeConfiguracion.Aviso next = it2.next();
                            // The notice with ordinal 3 gets the alerts-blocked title, and every
                            // other notice gets the call-screening title.
                            textView.setText(next.ordinal() != 3 ? R.string.CallScreeningRoleBannerTitle : R.string.AlertsBlockedBannerTitle);
                            textView2.setText(CarruselDeAvisosPreference.getBannerSummary(next));
                            // Each notice is bound to the same inflated view and measured at the
                            // pager's exact width with an unspecified height, keeping the tallest
                            // result. For notices measuring 120 and 180 pixels, the pager height
                            // becomes 180.
                            inflate.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            i = Math.max(i, inflate.getMeasuredHeight());
                        }
                        if (i > 0) {
                            ViewGroup.LayoutParams layoutParams = carruselDeAvisosPreference.viewPager.getLayoutParams();
                            // Layout params are reassigned only when the height actually changes.
                            // An empty notice list leaves the result at 0 and skips this step
                            // entirely.
                            if (layoutParams != null && layoutParams.height != i) {
                                layoutParams.height = i;
                                carruselDeAvisosPreference.viewPager.setLayoutParams(layoutParams);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    // Any failure while measuring is logged under a fixed tag instead of escaping
                    // the runnable.
                    EmptyProvider.logError("CarruselDeAvisos/altura", throwable);
                    return;
                }
            case 7:
                ((InteractionHolder) this.target).setInteractive(true);
                return;
            case 8:
                ((MenuHost) this.target).invalidateOptionsMenu();
                return;
            case 9:
                RunnableHolder runnableHolder = (RunnableHolder) this.target;
                // The stored runnable runs at most once, because the reference is cleared after it
                // returns. If it throws, the reference stays set.
                Runnable runnable = runnableHolder.runnable;
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.runnable = null;
                    return;
                }
                return;
            case 10:
                TaskRunner.runTask((TaskRunner) this.target);
                return;
            case 11:
                ((SuccessListener) this.target).onSuccess();
                return;
            case 12:
                androidx.fragment.app.b fragment = (NumberListFragment) ((ItemClickDispatcher) this.target).target;
                Runnable4 runnable4 = new Runnable4((byte) 9);
                // Nothing is shown when m() returns null on the fragment. Otherwise the premium
                // dialog is built, its two buttons and cancel listener are wired, the static
                // source is set to "wildcard" before the analytics event is logged, and the dialog
                // is shown.
                if (fragment.m() == null) {
                    return;
                }
                CtaDialog dialog = new DialogBuilder(fragment.m(), R.style.RoundedBorderAlertDialog).create();
                View inflate2 = LayoutInflater.from(fragment.m()).inflate(R.layout.dialog_premium_cta, null);
                dialog.setView(inflate2);
                inflate2.findViewById(R.id.btn_premium_upgrade).setOnClickListener(new DialogClickListener(dialog, runnable4, (byte) 4));
                inflate2.findViewById(R.id.btn_premium_no).setOnClickListener(new DialogClickListener(fragment, dialog, (byte) 5));
                dialog.setOnCancelListener(new CancelListener(fragment, (byte) 2));
                Context p = fragment.p();
                PremiumAnalytics.source = "wildcard";
                PremiumAnalytics.logEvent(p, "premium_cta_dialog", true);
                dialog.show();
                return;
            case 13:
                SpinnerHolder spinnerHolder = (SpinnerHolder) this.target;
                // The arrow state and the stored flag both follow whether the dropdown popup is
                // showing at the moment this runs.
                boolean isPopupShowing = spinnerHolder.dropdown.isPopupShowing();
                spinnerHolder.setArrowState(isPopupShowing);
                spinnerHolder.popupShowing = isPopupShowing;
                return;
            case 14: {
                FontLoader fontLoader = (FontLoader) this.target;
                // The listener is checked under the lock. If it is already null, the load is
                // abandoned before any fetch.
                synchronized (fontLoader.lock) {
                    if (fontLoader.listener == null) {
                        return;
                    }
                }
                Throwable error;
                try {
                    FontFetchResult metadataStatus = fontLoader.fetchFonts();
                    int statusCode = metadataStatus.statusCode;
                    if (statusCode == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    // Any status other than 0 becomes an exception carrying the code, and the
                    // outer catch passes it to the listener's onError.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    MetadataRepo fromBuffer;
                    try {
                        int i4 = TraceTags.enabled;
                        // Each Trace.beginSection here is matched by an endSection on both the
                        // normal and exception paths. Trace sections nest and must be closed in
                        // reverse order of opening.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoader.context;
                        TypefaceBuilder builder = TypefaceCompat.instance;
                        Trace.beginSection(NotificationSender.buildTraceName("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompat.instance.createFromFonts(context, new FontFetchResult[]{metadataStatus}, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer openFile = (MappedByteBuffer) TypefaceCompatUtil.mmap(fontLoader.context, null, metadataStatus.uri);
                        // Both a typeface and a mapped font file are required; a null for either
                        // is reported as an error.
                        if (openFile == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            fromBuffer = new MetadataRepo(typeface, ConsentKeys.readMetadata(openFile));
                        } catch (Throwable th) {
                            int i5 = TraceTags.enabled;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        int i6 = TraceTags.enabled;
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The listener is read again under the lock, so a listener removed in the
                    // meantime is not called. finish() runs on both the success and error paths.
                    synchronized (fontLoader.lock) {
                        FontLoadCallback callback = fontLoader.listener;
                        if (callback != null) {
                            callback.onLoaded(fromBuffer);
                        }
                    }
                    fontLoader.finish();
                    return;
                } catch (Throwable th6) {
                    error = th6;
                }
                synchronized (fontLoader.lock) {
                    FontLoadCallback callback = fontLoader.listener;
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
                fontLoader.finish();
                return;
            }
            case 15:
                ToggleHolder toggleHolder = (ToggleHolder) this.target;
                // Once enabled is false it stays false here. It remains true only while paused is
                // false.
                toggleHolder.enabled = toggleHolder.enabled && !toggleHolder.paused;
                return;
            case 16:
                androidx.fragment.app.b stateFragment = (androidx.fragment.app.b) this.target;
                FragmentStateHolder fragmentStateHolder = stateFragment.k0;
                Bundle bundle = stateFragment.d_2;
                // The saved bundle is restored into the registry and then dropped, so a later run
                // does not restore it again.
                fragmentStateHolder.registry.restore(bundle);
                stateFragment.d_2 = null;
                return;
            case 17:
                NullableCallback nullableCallback = (NullableCallback) this.target;
                // A null callback is skipped; otherwise it is invoked with null.
                if (nullableCallback != null) {
                    nullableCallback.invoke(null);
                    return;
                }
                return;
            case 18:
                LogCursor logCursor = ((app.ui.AddNumberClick) this.target).cursor;
                // An ad is scheduled (with 100 passed) only when the remote flag is on and Z() on
                // the cursor is not blank. In either case the pending tab is set to 2 and the back
                // stack is popped.
                if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER") && !AdUtils.isBlank(logCursor.Z())) {
                    logCursor.mainActivity.scheduleFollowup(100L);
                }
                BaseFragment.pendingTab = 2;
                NavigationHelper.findNavController(logCursor.a0).popBackStack();
                return;
            case 19:
                // Switches the shared pager to page 3 only when the lookup fragment's search input
                // is set.
                if (((LookupFragment) this.target).searchInput != null) {
                    BaseFragment.viewPager.setCurrentItem(3);
                    return;
                }
                return;
            case 20:
                MainActivity mainActivity = (MainActivity) ((TypedDispatcher) this.target).payload;
                FirebaseAnalytics firebaseAnalytics = MainActivity.analytics;
                mainActivity.registerTaskOnStop();
                return;
            case 21:
                // Any throwable from the wrapped runnable is swallowed, so it never reaches
                // whatever thread or handler runs this.
                Runnable runnable2 = (Runnable) this.target;
                try {
                    runnable2.run();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 22:
                ((RefreshAction) this.target).refresh();
                return;
            case 23:
                LifecycleTracker tracker = (LifecycleTracker) this.target;
                EventRegistry registry = tracker.registry;
                int resumedCount = tracker.resumedCount;
                // With no resumed count, the tracker is marked paused and ON_PAUSE is sent.
                // ON_STOP follows only when the started count is also zero and the paused flag is
                // set.
                if (resumedCount == 0) {
                    tracker.paused = true;
                    registry.handleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.paused) {
                    registry.handleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopped = true;
                    return;
                }
                return;
            case 24:
                ObserverController controller = ((ControllerHolder) this.target).controller;
                // The work is handed to the controller's dispatcher as a posted task instead of
                // running on the current thread.
                controller.dispatcher.post(new PostTask(controller, (byte) 9));
                return;
            case 25:
                saveTopicQueue();
                return;
            case 26:
                SheetAction sheetAction = (SheetAction) this.target;
                // The pending flag is cleared first. If the drag helper is still settling, the
                // state request is reissued through setState. Otherwise x() is called with the
                // target state, but only when h equals 2.
                sheetAction.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetAction.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper == null || !dragHelper.isSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.x(sheetAction.state);
                        return;
                    }
                    return;
                }
                sheetAction.setState(sheetAction.state);
                return;
            case 27:
                TypedDispatcher typedDispatcher = (TypedDispatcher) this.target;
                Log.e("Subscription", "Billing failed.");
                ((SubscriptionFragment) typedDispatcher.payload).showBillingError();
                return;
            case 28:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) ((ObjectWrapper) this.target).value;
                // initialize() runs at most once per fragment, because the flag is set before the
                // call.
                if (!subscriptionFragment.initialized) {
                    subscriptionFragment.initialized = true;
                    subscriptionFragment.initialize();
                }
                // Slogans are set up once, and only while A() returns true. The flag is set before
                // the second attachment check, so a skipped setup is not attempted again.
                if (!subscriptionFragment.slogansSet && subscriptionFragment.A()) {
                    subscriptionFragment.slogansSet = true;
                    ArrayList arrayList = subscriptionFragment.icons;
                    ArrayList<String> arrayList2 = subscriptionFragment.messages;
                    ArrayList<String> arrayList3 = subscriptionFragment.titles;
                    Log.v("Billing", "setSlogans");
                    if (!subscriptionFragment.A() || subscriptionFragment.p() == null) {
                        Log.w("Billing", "setSlogans skipped: fragment not attached");
                        return;
                    }
                    // The three lists are rebuilt in step, so index i in titles, subtitles and
                    // icons describes the same slogan. Security comes first and ad-free and free
                    // cancellation come last; lookup, wildcard and schedule are inserted between
                    // them only when their remote flags are on.
                    arrayList3.clear();
                    arrayList2.clear();
                    arrayList.clear();
                    arrayList3.add(subscriptionFragment.v(R.string.PremiumSlogan10));
                    arrayList2.add(subscriptionFragment.v(R.string.PremiumSlogan11));
                    arrayList.add(Integer.valueOf(R.drawable.ic_security));
                    if (MainActivity.remoteConfig.getBoolean("PREMIUM_LOOKUP_ACTIVATED")) {
                        arrayList3.add(subscriptionFragment.v(R.string.PremiumSlogan20));
                        arrayList2.add(subscriptionFragment.v(R.string.PremiumSlogan21));
                        arrayList.add(Integer.valueOf(R.drawable.ic_lookup));
                    }
                    if (MainActivity.remoteConfig.getBoolean("PREMIUM_WILDCARD_ACTIVATED")) {
                        arrayList3.add(subscriptionFragment.v(R.string.PremiumSlogan30));
                        arrayList2.add(subscriptionFragment.v(R.string.PremiumSlogan31));
                        arrayList.add(Integer.valueOf(R.drawable.ic_area_code));
                    }
                    if (MainActivity.remoteConfig.getBoolean("PREMIUM_SCHEDULE_ACTIVATED")) {
                        arrayList3.add(subscriptionFragment.v(R.string.PremiumSlogan60));
                        arrayList2.add(subscriptionFragment.v(R.string.PremiumSlogan61));
                        arrayList.add(Integer.valueOf(R.drawable.ic_schedule_clock));
                    }
                    arrayList3.add(subscriptionFragment.v(R.string.PremiumSlogan40));
                    arrayList2.add(subscriptionFragment.v(R.string.PremiumSlogan41));
                    arrayList.add(Integer.valueOf(R.drawable.ic_ad_off));
                    arrayList3.add(subscriptionFragment.v(R.string.PremiumSlogan50));
                    arrayList2.add(subscriptionFragment.v(R.string.PremiumSlogan51));
                    arrayList.add(Integer.valueOf(R.drawable.ic_free_cancelation));
                    // The rotation delay comes from remote config and falls back to 3500 when the
                    // value is not positive. A value of 0 gives 3500, and 5000 gives 5000.
                    long configuredDelay = MainActivity.remoteConfig.getLong("PREMIUM_DELAY_SLOGANS");
                    long delayMs = 3500;
                    if (configuredDelay > 0) {
                        delayMs = configuredDelay;
                    }
                    app.ui.ListUpdateTask sloganRotator = new app.ui.ListUpdateTask(subscriptionFragment, arrayList3, arrayList2, arrayList, delayMs);
                    View view2 = subscriptionFragment.viewPager;
                    // The rotator is posted on the pager view when it exists, otherwise through
                    // the main-thread helper.
                    if (view2 != null) {
                        view2.post(sloganRotator);
                        return;
                    } else {
                        SubscriptionFragment.runOnMainThread(sloganRotator);
                        return;
                    }
                }
                return;
            default:
                // Any type code without its own case requests a new layout of the edit text.
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.getEditText().requestLayout();
                return;
        }
    }
}
